/*
 * Handles the reply to SpaceExcutor.loadSpaceUsers by parsing the info part of an OK reply into
 * SpaceUser objects and handing that list, not the ApiResponse, to the callback.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.SpaceUser;

import java.util.List;

class LoadSpaceUsersCallback extends BaseExcutor.UCallBack {
	final SpaceExcutor owner;
	final BaseExcutor.ResultCallback callback;

	@Override
	public void onSuccess(Object obj) {
		handleResponse((String) obj);
	}

	@Override
	public void handleResponse(String s) {
		super.handleResponse(s);
		ApiResponse response = new ApiResponse(s);

		// With a code that is not OK the callback is never called.
		if (response.isCodeOk()) {
			List users = response.parseInfoList(SpaceUser.class);
			this.callback.onResult(users);
		}
	}

	LoadSpaceUsersCallback(SpaceExcutor spaceexcutor, boolean flag,
			BaseExcutor.ResultCallback resultcallback) {
		spaceexcutor.super(flag);
		owner = spaceexcutor;
		callback = resultcallback;
	}
}
