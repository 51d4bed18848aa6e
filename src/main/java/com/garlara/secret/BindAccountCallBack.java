/*
 * Handles the server reply to an account-binding request made from the registration screen. The
 * string reply is wrapped in an ApiResponse. When its code is OK and it parses into a User, that
 * user is saved through the activity's executor. A failure runs the base failure handling and then
 * shows a fixed toast.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.User;

class BindAccountCallBack extends IlunActivity.UCallBack {
    final RegisterActivity activity;

    BindAccountCallBack(RegisterActivity activity, boolean showWaiting) {
        // UCallBack is an inner class of IlunActivity, so this qualified call supplies the
        // activity as its enclosing instance.
        activity.super(showWaiting);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        handleSuccess((String) response);
    }

    @Override public void handleSuccess(String response) {
        super.handleSuccess(response);
        ApiResponse apiResponse = new ApiResponse(response);
        if (apiResponse.isCodeOk()) {
            User user = apiResponse.parseInfo(User.class);
            if (user != null) {
                this.activity.executor.saveUser(user);
            }
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        this.activity.showToast("\u7ed1\u5b9a\u5931\u8d25,\u8bf7\u91cd\u8bd5");
    }
}
