package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.AlbumDashang;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

/**
 * Loads one page of album comments; a failed response code steps the page number back, so the next
 * pull-up asks for the same page again, and schedules message 0 on the activity handler one second
 * later.
 */
class AlbumCommentListener implements BaseExcutor.ResultCallback<String> {
	final AlbumCommentActivity activity;
	final int position;

	AlbumCommentListener(AlbumCommentActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onResult(String response) {
		ApiResponse result = new ApiResponse(response);
		if (result.isCodeOk()) {
			activity.refreshView.onRefreshComplete();
			List<AlbumDashang> items = result.parseInfoList(AlbumDashang.class);
			if (activity.isCorrect(items)) {
				activity.dataList.addAll(items);
				activity.commentAdapter.notifyDataSetChanged();
				// Scrolls to the position given at construction, once the new rows are in the
				// adapter.
				activity.listView.smoothScrollToPosition(position);
			} else {
				// A null list shows nothing; only an empty list means the last page was reached.
				if (items != null && items.size() == 0) {
					activity.showToast("无更多数据");
				}
			}
		} else {
			activity.pageIndex -= 1;
			activity.handler.sendEmptyMessageDelayed(0, 1000);
		}
	}
}
