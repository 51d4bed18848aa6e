/*
 * Handles the server reply to a password change. On success it writes the new password into the
 * saved login, shows the success string and finishes the screen. Otherwise it shows the server's
 * code message.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Login;

class ModifyPasswordCallBack extends IlunActivity.UCallBack {

  private final ResetPasswordActivity activity;

  ModifyPasswordCallBack(ResetPasswordActivity activity, boolean showProgress) {
    activity.super(showProgress);
    this.activity = activity;
  }

  @Override
  public void onSuccess(Object o) {
    handleSuccess((String) o);
  }

  @Override
  public void handleSuccess(String response) {
    super.handleSuccess(response);
    ApiResponse apiResponse = new ApiResponse(response);
    if (apiResponse.isCodeOk()) {
      // The saved login is updated with newPassword and stored again, so the stored credentials
      // match the changed account.
      Login login = UserSession.getSavedLogin(activity.context);
      login.setPassword(activity.newPassword);
      UserSession.saveLoginInfo(activity.context, login);
      String msg = activity.getString(R.string.msg_modifypass_sucess);
      activity.toast.show(msg);
      activity.finish();
    } else {
      activity.toast.show(apiResponse.getCodeMsg());
    }
  }
}
