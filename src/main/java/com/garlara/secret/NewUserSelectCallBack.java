/*
 * Runs when the server accepts the new user's picks. It stores true under KEY_NEW_USER_IS_SELECT
 * in preferences, opens HomeActivity and closes both the select screen and this recommendation
 * screen. A non-OK code does nothing.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.util.ActivityStack;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.api.ApiResponse;

class NewUserSelectCallBack extends IlunActivity.UCallBack {
    final NewUserRecomendActivity activity;

    NewUserSelectCallBack(NewUserRecomendActivity ctx, boolean dialog) {
        ctx.super(dialog);
        this.activity = ctx;
    }

    @Override
    public void onSuccess(Object response) {
        handleSuccess((String) response);
    }

    @Override
    public void handleSuccess(String response) {
        super.handleSuccess(response);
        ApiResponse resp = new ApiResponse(response);
        if (resp.isCodeOk()) {
            PreferenceHelper.putBoolean3(activity.activity, "KEY_NEW_USER_IS_SELECT", Boolean.valueOf(true));
            activity.startActivity(HomeActivity.class);
            // The earlier select screen is closed by its class name through ActivityStack, since
            // this callback holds no reference to it.
            ActivityStack.finishByName("NewUserSelectActivity2");
            activity.finish();
        }
    }
}
