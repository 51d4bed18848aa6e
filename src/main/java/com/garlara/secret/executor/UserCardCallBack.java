/*
 * Parses a user card reply for UserCardExecutor.loadUserCard and passes the card to the callback.
 * When the card belongs to the current user, it also becomes UserSession.currentCard and its image
 * level is saved as the avatar status.
 */
package com.garlara.secret.executor;

import android.text.TextUtils;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.UserCard;

class UserCardCallBack extends BaseExcutor.UCallBack{
	final UserCardExecutor owner;
	final BaseExcutor.ResultCallback callback;
	final String userId;
	
	UserCardCallBack(UserCardExecutor owner,boolean showProgress,BaseExcutor.ResultCallback<UserCard> callback,String userId){
		owner.super(showProgress);
		this.owner = owner;
		this.callback = callback;
		this.userId = userId;
	}
	@Override
	public void onSuccess(Object t) {
		handleResponse((String) t);
	}
	@Override
	public void handleResponse(String response) {
		super.handleResponse(response);
		final ApiResponse apiResponse = new ApiResponse(response);
		if(apiResponse.isCodeOk()){
			UserCard userCard = apiResponse.parseInfo(UserCard.class);
			// All of this happens only for an OK reply with a parsed card and a non-null callback;
			// otherwise the reply is dropped after base handling.
			if(userCard!=null &&callback!=null){
				
				if (TextUtils.equals(this.userId, UserSession.getCurrentUserId())) {
					UserSession.currentCard = userCard;
				}
				callback.onResult(userCard);
				//保存当前用户的审核状态
				if(UserSession.getCurrentUserId().equals(this.userId)){
					UserSession.saveAvatarStatus(this.owner.activity,userCard.getImgLevel());
				}
			}
		}
	}
}
