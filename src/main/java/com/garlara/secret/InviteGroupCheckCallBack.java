/*
 * Checks the server's answer before a group chat is opened and chooses one of four outcomes. An OK
 * reply with an empty info2 opens the chat, while an OK reply with a non-empty info2 shows the
 * not-exist dialog with that text. Code 3102 shows the user-not-exist confirmation, and any other
 * code shows its message as a toast. Progress is shown on start and hidden on failure or success.
 */
package com.garlara.secret;

import android.text.TextUtils;

import com.garlara.framework.base.IlunFragmentActivity;
import com.garlara.secret.api.ApiResponse;

class InviteGroupCheckCallBack extends IlunFragmentActivity.UCallBack {
	final InviteChatFriendActivity activity;

	InviteGroupCheckCallBack(final InviteChatFriendActivity activity, boolean showDialog) {
		activity.super(showDialog);
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(Object result) {
		handleSuccess((String)result);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		activity.showProgress();
	}
	
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		activity.hideProgress();
	}
	
	@Override
	public void handleSuccess(String json) {
		super.handleSuccess(json);
		activity.hideProgress();
		ApiResponse response = new ApiResponse(json);
		if(response.isCodeOk()) {
			if(TextUtils.isEmpty(response.getInfo2())) {
				activity.openChat();
			} else {
				activity.showNotExistDialog(response.getInfo2());
			}
		} else if(3102 == response.getCode()) {
			activity.showConfirmDialog(R.string.group_user_not_exist);
		} else {
			activity.showToast(response.getCodeMsg());
		}
	}
}
