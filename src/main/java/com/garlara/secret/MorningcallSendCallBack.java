/*
 * Handles the result of sending a morning call. On an OK reply, a parsed Chat is given the
 * activity's cid and the current user as poster, then saved locally, and a sent toast appears.
 * Code 6014 prompts a coin recharge instead, and any other code shows its message as a toast.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ChatDao;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.executor.FaceCoinExecutor;

class MorningcallSendCallBack extends IlunActivity.UCallBack {
	
	final MorningcallSendActivity activity;

	MorningcallSendCallBack(MorningcallSendActivity activity, boolean showDialog) {
		activity.super(showDialog);
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(Object result) {
		handleSuccess((String)result);
	}
	

	@Override
	public void handleSuccess(String response) {
		super.handleSuccess(response);
		
		final ApiResponse apiResponse = new ApiResponse(response);
		if(apiResponse.isCodeOk()) {
			final Chat chat = apiResponse.parseInfo(Chat.class);
			// The success toast appears even when no Chat could be parsed.
			if(chat != null) {
				chat.setCid(activity.cid);
				chat.setPosterId(UserSession.getCurrentUserId());
				final ChatDao chatDao= new ChatDao(activity.context);
				chatDao.saveChat(chat);
			}
			activity.showToast("发送成功");
		} else if (apiResponse.getCode() == 6014){
			final FaceCoinExecutor faceCoinExecutor = new FaceCoinExecutor(activity.context);
			faceCoinExecutor.promptRecharge();
		} else {
			activity.showToast(apiResponse.getCodeMsg());
		}
	}
}
