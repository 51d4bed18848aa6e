/*
 * Parses a response string into AlbumDashang items and, when the activity's isCorrect accepts
 * them, appends them to its dataList, notifies the comment adapter and scrolls the list back to
 * position 0.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.AlbumDashang;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

/**
 * ListView 初始化数据回调
 * 
 */
class AlbumDashangListCallBack implements BaseExcutor.ResultCallback<String>{

	final AlbumCommentActivity activity;

	AlbumDashangListCallBack(AlbumCommentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(String result) {
		ApiResponse data = new ApiResponse(result);
		if (data.isCodeOk()) {
			List<AlbumDashang> commentList = data.parseInfoList(AlbumDashang.class);

			if(activity.isCorrect(commentList)){
				// Items are appended rather than replacing the list, so entries from earlier calls
				// stay in place.
				activity.dataList.addAll(commentList);
				activity.commentAdapter.notifyDataSetChanged();
				activity.listView.smoothScrollToPosition(0);
			}
		}
	}
}
