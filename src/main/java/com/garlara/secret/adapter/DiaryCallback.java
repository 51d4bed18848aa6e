/*
 * Handles the reply to a diary request from the adapter's item click. An OK reply opens diary
 * detail at the saved position with no Diary object; any other reply shows the server's message as
 * a toast.
 */
package com.garlara.secret.adapter;

import com.garlara.secret.entity.Diary;
import com.garlara.secret.executor.BaseExcutor;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.Navigator;

class DiaryCallback implements BaseExcutor.ResultCallback<String> {
	final ChatAdapter.ItemClickListener holder;
	final int position;

	DiaryCallback(ChatAdapter.ItemClickListener holder, int position) {
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onResult(String data) {
		ApiResponse resp = new ApiResponse(data);
		if (resp.isCodeOk()) {
			Navigator.openDiaryDetail(holder.adapter.chatActivity, (Diary) null, position);
		} else {
			holder.adapter.chatActivity.showToast(resp
					.getCodeMsg());
		}
	}
}
