/*
 * Opens the album viewer for the image named by an album notice when its row is tapped. The viewer
 * is always started in own-album mode, because isMe is hard-coded to true.
 */
package com.garlara.secret.adapter;

import android.content.Intent;
import android.view.View;

import com.garlara.secret.AlbumScanActivity;
import com.garlara.secret.entity.AlbumNotice;

class AlbumNoticeClickListener implements View.OnClickListener {

    final AlbumNoticeAdapter adapter;
    final AlbumNotice notice;

    AlbumNoticeClickListener(AlbumNoticeAdapter adapter, AlbumNotice notice) {
        this.adapter = adapter;
        this.notice = notice;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("pushType", -1);
        // The id is turned into text with + "", so the extra is stored as a String and has to be
        // read back with getStringExtra.
        intent.putExtra("imageId", notice.getImageId() + "");
        //false 打开的是他人相册 true 为自己相册
        intent.putExtra("isMe", true);
        intent.setClass(adapter.context, AlbumScanActivity.class);
        adapter.context.startActivity(intent);
    }
}
