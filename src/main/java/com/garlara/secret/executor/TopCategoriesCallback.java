/*
 * Caches an OK reply from loadCategories under md5("CONVERSATION_GROUP_TOPCATEGORY"), the file
 * getTopCategories reads; a reply whose code is not OK leaves the earlier cache file as it was.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.MediaFileUtils;

class TopCategoriesCallback extends ContextExcuter.UCallBack {
	final ConversationCategoryExcutor owner;

	@Override
	public void onSuccess(Object obj) {
		handleResponse((String) obj);
	}

	@Override
	public void handleResponse(String s) {
		super.handleResponse(s);
		ApiResponse response = new ApiResponse(s);
		if (response.isCodeOk()) {
			MediaFileUtils.writeJsonFile(s, MediaFileUtils
					.md5("CONVERSATION_GROUP_TOPCATEGORY"));
		}
	}

	/**
	 * The flag comes from loadCategories, which passes false, and goes unchanged to the UCallBack
	 * constructor.
	 */
	TopCategoriesCallback(ConversationCategoryExcutor conversationcategoryexcutor, boolean flag) {
		conversationcategoryexcutor.super(flag);
		owner = conversationcategoryexcutor;
	}
}
