/*
 * Turns a category list reply into a call to RecommendConversationFragment.showCategories. A reply
 * whose code is not ok is dropped with no UI change.
 */
package com.garlara.secret.fragment;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.ConversationCategory;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class ConversationCategoryDataCallback implements BaseExcutor.StringResultCallback {

	ConversationCategoryDataCallback(RecommendConversationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStringResult(String result) {
		ApiResponse api = new ApiResponse(result);
		if (api.isCodeOk()) {
			// The parsed list goes to showCategories without an emptiness check.
			List<ConversationCategory> data = api.parseInfoList(ConversationCategory.class);
			this.fragment.showCategories(data);
		}
	}

	private final RecommendConversationFragment fragment;
}
