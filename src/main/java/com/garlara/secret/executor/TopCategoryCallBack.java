/*
 * Writes an OK reply to a JSON file named by the md5 of a fixed key, then passes every reply, OK
 * or not, to an optional string callback.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.MediaFileUtils;

class TopCategoryCallBack extends ContextExcuter.UCallBack {
	final ConversationCategoryExcutor owner;
	final BaseExcutor.StringResultCallback callback;

	TopCategoryCallBack(ConversationCategoryExcutor owner,boolean showProgress,BaseExcutor.StringResultCallback callback){
		owner.super(showProgress);
		this.owner = owner;
		this.callback = callback;
	}
	@Override
	public void onSuccess(Object t) {
		handleResponse((String) t);
		
	}
	
	@Override
	public void handleResponse(final String response) {
		super.handleResponse(response);
		if (new ApiResponse(response).isCodeOk()) {
			// A failed reply is not written, so it never replaces the stored file.
			MediaFileUtils.writeJsonFile(response, MediaFileUtils.md5("CONVERSATION_GROUP_TOPCATEGORY"));
		}
		if (callback != null) {
			callback.onStringResult(response);
		}
	}
	
}
