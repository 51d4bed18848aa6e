package com.garlara.secret;

import com.alibaba.fastjson.JSON;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.ConversationCategory;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

/**
 * Fills the category grid from a fresh category reply, when nothing was cached.
 */
class ConversationCategoryCallBack implements BaseExcutor.StringResultCallback {
	final GroupCreateActivity activity;

	ConversationCategoryCallBack(GroupCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStringResult(String msg) {
		ApiResponse response = new ApiResponse(msg);
		if (response.isCodeOk()) {
			List<ConversationCategory> list = JSON.parseArray(response.getInfo(), ConversationCategory.class);
			if (list != null) {
				activity.categories.clear();
				activity.categories.addAll(list);
				activity.categoryAdapter.notifyDataSetChanged();
			}
		}
	}
}
