package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.adapter.ConversationCategoryAdapter;
import com.garlara.secret.adapter.SearchCategoryAdapter;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.ConversationCategory;
import com.garlara.secret.entity.ConversationType;

import java.util.List;

/**
 * Fills the category popup ("全部" first) and the type popup, whose rows follow the type codes
 * 0 to 4: all, radio, normal, hot searches, couples.
 */
class SearchCategoryCallback extends IlunActivity.UCallBack {
	static final String[] TYPE_NAMES = { "全部", "电台话题", "普通话题", "热搜话题", "情侣" };

	final GroupSearchActivity activity;

	SearchCategoryCallback(GroupSearchActivity activity, boolean showDialog) {
		activity.super(showDialog);
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object t) {
		handleSuccess((String) t);
	}

	@Override
	public void handleSuccess(String json) {
		super.handleSuccess(json);
		ApiResponse response = new ApiResponse(json);
		if (response.isCodeOk()) {
			List<ConversationCategory> list = response.parseInfoList(ConversationCategory.class);
			activity.categoryList.clear();
			ConversationCategory all = new ConversationCategory();
			all.setCategoryid(0);
			all.setCategoryname("全部");
			activity.categoryList.add(all);
			if (list != null) {
				activity.categoryList.addAll(list);
			}
			activity.categoryListView.setAdapter(new ConversationCategoryAdapter(activity, activity.categoryList));
			activity.conversationTypes.clear();
			for (String name : TYPE_NAMES) {
				ConversationType type = new ConversationType();
				type.setCategoryName(name);
				activity.conversationTypes.add(type);
			}
			activity.totalConversationListView.setAdapter(new SearchCategoryAdapter(activity, activity.conversationTypes));
		}
	}
}
