/*
 * Turns the login response into an action in handleSuccess, which onSuccess reaches by casting the
 * raw result to a String. A successful code hands the response to the activity, some codes show
 * fixed local messages, and one code opens the captcha dialog.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;

class LoginCallBack extends IlunActivity.UCallBack {
    final LoginActivity activity;

    LoginCallBack(LoginActivity activity, boolean showProgressDialog, String message) {
        // Passes the dialog flag and message to the UCallBack constructor bound to this activity.
        activity.super(showProgressDialog, message);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        handleSuccess((String) o);
    }

    @Override
    public void onStart() {
        // Adds nothing to the base start behaviour.
        super.onStart();
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        // Failures get only the base UCallBack handling; no login-specific toast is shown here.
        super.onFailure(t, errorNo, strMsg);
    }

    @Override
    public void handleSuccess(String result) {
        super.handleSuccess(result);
        ApiResponse response = new ApiResponse(result);
        // 200 logs in; 3100 and 3103 show local strings; 3210 asks for a captcha; any
        // other code shows the server's message.
        switch (response.getCode()) {
            case 200:
                // The whole response is passed on, so the activity reads its own data from it.
                activity.onLoginSuccess(response);
                break;
            case 3100: {
                String msg = activity.getString(R.string.msg_user_loginname_notexist);
                activity.toast.show(msg);
            }
            break;
            case 3103: {
                String msg = activity.getString(R.string.msg_login_loginerror);
                activity.toast.show(msg);
            }
            break;
            case 3210:
                activity.showCaptchaDialog();
                break;
            default:
                // Unlisted codes rely on the server text, so any new code is still reported to the
                // user.
                String msg = response.getCodeMsg();
                activity.toast.show(msg);
                break;
        }
    }
}
