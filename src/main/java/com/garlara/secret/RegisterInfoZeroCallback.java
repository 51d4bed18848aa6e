/*
 * Handles the avatar upload reply for RegisterInfoZeroActivity. Progress shows on start and hides
 * on success or failure. An ok reply swaps the camera layout for the photo view and stores the
 * returned picture URL as the current user's avatar. It then either returns avatarPaths to the
 * caller in edit mode or opens register step one. Code 700 retries, 3001 is ignored, and any other
 * code shows its message.
 */
package com.garlara.secret;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.UserCardPhoto;

import java.io.Serializable;

class RegisterInfoZeroCallback extends IlunActivity.UCallBack {

	final RegisterInfoZeroActivity activity;

	RegisterInfoZeroCallback(RegisterInfoZeroActivity activity, boolean isFragment) {
		activity.super(isFragment);
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object t) {
		handleSuccess((String) t);
	}

	@Override
	public void onStart() {
		super.onStart();
		activity.showProgress();
	};

	@Override
	public void handleSuccess(String t) {
		super.handleSuccess(t);
		activity.hideProgress();
		ApiResponse response = new ApiResponse(t);
		if (response.isCodeOk()) {
			activity.cameraLayout.setVisibility(View.GONE);
			activity.photoView.setVisibility(View.VISIBLE);
			UserCardPhoto ucp = response.parseInfo(UserCardPhoto.class);
			String url = ucp.getPicture();
			if (ImageUtils.isNotEmpty(url)) {
				// 更新头像
				UserSession.currentUser.setImageURL(url);
				// The URL goes both to the in-memory session user and to preferences under
				// KEY_USER_AVATAR, and only when it is not empty.
				PreferenceHelper.putString3(activity,
						"KEY_USER_AVATAR", url);
			}
			if (activity.editMode) {
				Intent data = new Intent();
				// avatarPaths is cast to Serializable, so its runtime type must be serializable or
				// the cast throws.
				data.putExtra("avatars", (Serializable) activity.avatarPaths);
				activity.setResult(Activity.RESULT_OK, data);
				activity.finish();
			} else {
				activity.openRegisterStep1();
			}
		} else {
			if (response.getCode() == 700) {
				// RetryRunnable calls uploadAvatars again after 300 ms; nothing here counts
				// retries, so repeated 700 replies keep retrying.
				activity.handler.postDelayed(new RetryRunnable(this), 300);
			} else if (response.getCode() == 3001) {

			} else {
				activity.showToast(response.getCodeMsg());
			}
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		activity.hideProgress();
	}

}
