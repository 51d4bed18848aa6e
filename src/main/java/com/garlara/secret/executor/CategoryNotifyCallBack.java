/*
 * Handles the category-list response for CategoryExcutor.fetchCategoriesThen. It caches an OK
 * reply exactly as CategoryCacheCallBack does, then hands the raw response to an optional
 * listener.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.MediaFileUtils;

class CategoryNotifyCallBack extends ContextExcuter.UCallBack {
	final CategoryExcutor owner;
	final BaseExcutor.StringResultCallback callback;
	
	CategoryNotifyCallBack(CategoryExcutor categoryExcutor,
			boolean isShowProcess, BaseExcutor.StringResultCallback listener) {
		categoryExcutor.super(isShowProcess);
		this.owner = categoryExcutor;
		this.callback = listener;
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
		// Caching happens before the listener runs, so the listener can already read the new data
		// through loadCachedCategories.
		if (apiResponse.isCodeOk()) {
			MediaFileUtils.writeJsonFile(response,
					MediaFileUtils.md5("EXTRA_CON_CATE"));
		}
		// The listener is optional. It receives error responses too, so it must check the code
		// itself.
		if (callback != null) {
			callback.onStringResult(response);
		}
	}
}
