/*
 * On a successful non-empty reply, replaces the picture-ranking items with a fresh first page and
 * shows the red shake indicator when embedded. The empty layout is shown only when the reply is
 * empty and no items remain.
 */
package com.garlara.secret.fragment;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Secret;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class ScPictureRankingRefreshCallBack implements BaseExcutor.ResultCallback<String> {
	final ScPictureRankingFragment fragment;

	ScPictureRankingRefreshCallBack(ScPictureRankingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(String content) {
		ApiResponse api = new ApiResponse(content);
		if (api.isCodeOk()) {
			List<Secret> list = api.parseInfoList(Secret.class);
			if (fragment.isNotEmptyList(list)) {
				// The old items are cleared only when the new list has entries, so an empty
				// refresh keeps what was shown.
				fragment.secrets.clear();
				fragment.mergeSecrets(list);
				// After a full first page of 20 items, pageIndex becomes 20 / 20 + 1 = 2.
				fragment.pageIndex = fragment.secrets.size() / 20 + 1;
				fragment.emptyLayout.hide();
				if (fragment.isEmbedded) {
					fragment.chatActivity.showrRedShake(2);
				}
				fragment.adapter.notifyDataSetChanged();
			} else if (fragment.secrets.isEmpty()) {
				fragment.emptyLayout.show();
			}
		}
	}
}
