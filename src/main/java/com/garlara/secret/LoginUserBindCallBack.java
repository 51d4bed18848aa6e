/*
 * Handles the bind-status lookup after a platform login. An OK reply is parsed into a User. Bind
 * status 1 stores login info built from the platform uid, type, union id and the user's phone
 * number, sets the current user and moves on to lock setup. Any other status calls login with the
 * platform uid. A non-OK reply or a null user does nothing.
 */
package com.garlara.secret;

import com.garlara.secret.face.lock.GestureVerifyActivity;
import com.garlara.framework.util.ActivityStack;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Login;
import com.garlara.secret.entity.User;
import com.garlara.secret.executor.BaseExcutor;

class LoginUserBindCallBack implements BaseExcutor.StringResultCallback {
	final LoginActivity activity;

	final String unionId;
	final String platformUid;
	/**
	 * Platform type, stored in Login together with the uid and the union id.
	 */
	final int platformType;

	LoginUserBindCallBack(LoginActivity activity, String uid, int type, String unionId) {
		this.activity = activity;
		this.platformUid = uid;
		this.platformType = type;
		this.unionId = unionId;
	}

	@Override
	public void onStringResult(String response) {
		ApiResponse apiResponse = new ApiResponse(response);
		if (apiResponse.isCodeOk()) {
			User user = apiResponse.parseInfo(User.class);
			if (user != null) {
				// 用户已经绑定
				if (1 == user.getBindStatus()) {
					final Login login = new Login();
					login.setPlatformUid(platformUid);
					login.setPlatformType(platformType);
					login.setLoginname(user.getPhoneNumber());
					login.setUnionId(unionId);
					UserSession.saveLoginInfo(activity.context, login);
					activity.sessionManager.setCurrentUser(user);
					// The lock setup screens are closed first, so openLockSetup starts with no
					// stale lock screen open.
					ActivityStack.finishByName("LockSettingPasswordActivity");
					ActivityStack.finishByName("GestureVerifyActivity");
					activity.openLockSetup();
				} else {
					// 用户没有绑定
					activity.login(platformUid);
				}
			}
		}
	}
}
