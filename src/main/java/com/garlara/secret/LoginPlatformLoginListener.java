/*
 * OAuth callback for third-party login: a non-empty uid is passed, with the union id and the
 * activity's current loginType, to requestCaptcha. An empty or null uid is ignored, and so is user
 * info.
 */
package com.garlara.secret;

import android.text.TextUtils;

import com.garlara.secret.entity.PlatformUser;
import com.garlara.secret.extra.ShareManager;

class LoginPlatformLoginListener implements ShareManager.OAuthCallback{
	final LoginActivity activity;

	LoginPlatformLoginListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAuthResult(final String uid, final String unionId) {
		if(!TextUtils.isEmpty(uid)) {
			activity.requestCaptcha(uid, unionId, activity.loginType);
		}
	}

	@Override
	public void onUserInfo(final PlatformUser user) {

	}
}
