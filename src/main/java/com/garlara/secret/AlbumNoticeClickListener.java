/*
 * Starts AlbumScanActivity for the image in an album notice when a notice row is clicked, using
 * the adapter's context to launch it.
 */
package com.garlara.secret;

import android.content.Intent;
import android.view.View;

import com.garlara.secret.entity.AlbumNotice;

class AlbumNoticeClickListener implements View.OnClickListener {
	final CloseCircleNoticeActivity.NoticeAdapter holder;
	final AlbumNotice notice;

	AlbumNoticeClickListener(CloseCircleNoticeActivity.NoticeAdapter holder,
			AlbumNotice notice) {
		this.holder = holder;
		this.notice = notice;
	}

	@Override
	public void onClick(View v) {
	
			Intent it = new Intent();
			it.putExtra("pushType", -1);
			// Appending an empty string sends the image id as a String; pushType -1 and isMe true
			// travel with it as extras.
			it.putExtra("imageId", notice.getImageId()+"");
			it.putExtra("isMe", true);
			it.setClass(holder.context, AlbumScanActivity.class);
			holder.context.startActivity(it);
		
	}
}
