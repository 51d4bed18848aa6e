/*
 * On a successful reply, appends another page of picture-ranking items and derives the next page
 * from the total count. The adapter is notified even when the page came back empty.
 */
package com.garlara.secret.fragment;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Secret;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class ScPictureRankingLoadMoreCallBack implements BaseExcutor.ResultCallback<String> {
	final ScPictureRankingFragment fragment;

	ScPictureRankingLoadMoreCallBack(ScPictureRankingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(String content) {
		ApiResponse api = new ApiResponse(content);
		if (api.isCodeOk()) {
			List<Secret> list = api.parseInfoList(Secret.class);
			if (fragment.isNotEmptyList(list)) {
				fragment.mergeSecrets(list);
				// The page size is taken as 20: for example, 45 items give 45 / 20 + 1 = pageIndex
				// 3.
				fragment.pageIndex = fragment.secrets.size() / 20 + 1;
				fragment.emptyLayout.hide();
			}
			fragment.adapter.notifyDataSetChanged();
		}
	}
}
