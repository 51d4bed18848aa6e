package com.garlara.secret;

import com.alibaba.fastjson.JSON;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.GroupSearchKeyword;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

/**
 * Appends the keywords of a fresh category reply (its info1 field) after the fixed order words.
 */
class KeywordLoadCallback implements BaseExcutor.StringResultCallback {
	final GroupSearchActivity activity;

	KeywordLoadCallback(GroupSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStringResult(String msg) {
		ApiResponse response = new ApiResponse(msg);
		if (response.isCodeOk()) {
			List<GroupSearchKeyword> keywords = JSON.parseArray(response.getInfo1(), GroupSearchKeyword.class);
			if (activity.isCorrect(keywords)) {
				GroupSearchKeyword.buildIndex(keywords);
				activity.keywordList.addAll(keywords);
				activity.keywordAdapter.notifyDataSetChanged();
			}
		}
	}
}
