/*
 * Parses the credit verification response for the create activity and passes the verified value to
 * an optional callback. It stores isPay in reservedFlag. When verified is 1, it sets
 * creditVerified on the activity and saves it in preferences under a key that ends with the
 * current user id. With a null callback, server errors and failures do not reach the base handler.
 */
package com.garlara.secret.module.school;

import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.util.HttpHandler;

import net.tsz.afinal.http.AjaxCallBack;

class VerifyHandler extends HttpHandler {

    final ActionCreateActivity activity;
    final AjaxCallBack<Integer> callback;

    VerifyHandler(ActionCreateActivity activity, AjaxCallBack<Integer> callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onSuccessResult(ApiResponse sr, String message) {
        super.onSuccessResult(sr, message);
        // Both values default to 0 when missing, so an absent verified field counts as not
        // verified and leaves the stored flag untouched.
        int verified = sr.getInt("verified", sr.getInfo(), 0);
        int isPay = sr.getInt("isPay", sr.getInfo(), 0);
        sr.getString("amount", sr.getInfo());
        activity.reservedFlag = isPay;
        if (verified == 1) {
            activity.creditVerified = 1;
            PreferenceHelper.putInt2("CREDIT_VERIFY_" + UserSession.getCurrentUserId(), 1);
        }
        if (callback != null) {
            callback.onSuccess(verified);
        }
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        activity.verifyCredit(callback);
    }

    @Override
    public void onServerError(ApiResponse sr, String message) {
        if (callback != null) {
            super.onServerError(sr, message);
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        if (callback != null) {
            super.onFailure(t, errorNo, strMsg);
        }
    }
}
