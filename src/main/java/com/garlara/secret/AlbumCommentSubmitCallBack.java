/*
 * Handles the server reply to a submitted album comment: a success code clears the input, puts the
 * returned comment at the top of the list and scrolls there, and any other code changes nothing.
 */
package com.garlara.secret;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.AlbumDashang;
import com.garlara.secret.executor.BaseExcutor;

class AlbumCommentSubmitCallBack implements BaseExcutor.ResultCallback<String>{
	AlbumCommentSubmitCallBack(AlbumCommentActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onResult(String response) {
		ApiResponse json = new ApiResponse(response);
		if (json.isCodeOk()) {
			activity.showToast("评论成功");
			activity.commentInput.setText("");
			AlbumDashang comm = json
					.parseInfo(AlbumDashang.class);
			// Index 0 keeps the newest comment first, matching the scroll to position 0 below.
			activity.dataList.add(0, comm);
			activity.commentAdapter.notifyDataSetChanged();
			ImageUtils.hideKeyboardForActivity(activity.activity);
			activity.listView.smoothScrollToPosition(0);
		}
	}
	
	final AlbumCommentActivity activity;
}
