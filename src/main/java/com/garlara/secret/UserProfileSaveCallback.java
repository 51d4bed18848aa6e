/*
 * Completes a profile save for UserCardActivity. On an OK reply it shows a toast, updates and
 * saves the session user, and sends a newly registered user onward. It then marks the profile as
 * modified, reloads the card and closes.
 */
package com.garlara.secret;

import android.content.Intent;

import com.garlara.framework.util.PreferenceHelper;
import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.User;

class UserProfileSaveCallback extends IlunActivity.UCallBack {
    final UserCardActivity activity;

    UserProfileSaveCallback(UserCardActivity activity, boolean loadingHint){
        activity.super(loadingHint);
        this.activity = activity;
    }


    @Override
    public void onSuccess(Object t) {
        handleSuccess((String) t);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
    }

    @Override
    public void handleSuccess(String strMsg) {
        super.handleSuccess(strMsg);
        if (new ApiResponse(strMsg).isCodeOk()) {
            // When needsRefresh is set, the toast says instead that the real name is shown only
            // after review.
            if (!this.activity.needsRefresh) {
                activity.showToastMessage("更新个人资料成功");
            } else {
                activity.showToastMessage("提交成功，真实姓名需审核通过后显示");
            }
            User user = UserSession.currentUser;
            // Sets userSetting to 1 and the nickname from the form, then saves the user through
            // saveUserInfo.
            user.setUserSetting(1);
            user.setNickname(this.activity.nickname);
            UserSession.saveUserInfo(this.activity.context, user);
            // isLoginAfterRegister marks a first-time setup; it is cleared after routing so the routing
            // happens once.
            if (UserSession.isLoginAfterRegister) {
                String create = PreferenceHelper.getString3(this.activity.context, "KEY_USER_CREATEDATE", "");
                Intent intent;
                // If the unlock flag is missing it defaults to true, which opens HomeActivity.
                // Otherwise the new-user selection screen gets size 25, empty ids, the first-time
                // flag and the creation date.
                if (PreferenceHelper.getBoolean3(this.activity.context, "KEY_USER_ISUNLOCK_HOME", Boolean.valueOf(true))) {
                    this.activity.startActivity(HomeActivity.class);
                } else {
                    intent = new Intent(this.activity.context, NewUserSelectActivity2.class);
                    intent.putExtra("size", 25);
                    intent.putExtra("aluserIds", "");
                    intent.putExtra("ifFirst", true);
                    intent.putExtra("create", create);
                    this.activity.startActivity(intent);
                    this.activity.finish();
                }
                UserSession.isLoginAfterRegister = false;
            }
            // The flag key includes the user ID, so each user's modified state is stored
            // separately.
            PreferenceHelper.putBoolean2("USER_INFO_MODIFIED_" + UserSession.getCurrentUserId(), Boolean.valueOf(true));
            this.activity.avatarUploader.loadUserCard(UserSession.getCurrentUserId(), null);
            this.activity.finish();
        }
    }

}
