/*
 * Handles the category-list response for CategoryExcutor.fetchCategories. It stores the raw
 * response in the category cache file when the server reports success, and tells no one else.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.MediaFileUtils;

class CategoryCacheCallBack extends ContextExcuter.UCallBack {
	final CategoryExcutor owner;

	CategoryCacheCallBack(CategoryExcutor categoryExcutor,
			boolean isShowProcess) {
		// UCallBack is an inner class of ContextExcuter, so this qualified super call binds the
		// callback to that executor instance.
		categoryExcutor.super(isShowProcess);
		this.owner = categoryExcutor;
	}

	@Override
	public void onSuccess(Object t) {
		handleResponse((String) t);
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
	}
	
	@Override
	public void handleResponse(String response) {
		super.handleResponse(response);
		ApiResponse apiResponse = new ApiResponse(response);
		// Only an OK response replaces the cache file keyed by md5("EXTRA_CON_CATE"). A failed
		// reply keeps the previous cache intact.
		if (apiResponse.isCodeOk()) {
			MediaFileUtils.writeJsonFile(response,
					MediaFileUtils.md5("EXTRA_CON_CATE"));
		}
	}
}
