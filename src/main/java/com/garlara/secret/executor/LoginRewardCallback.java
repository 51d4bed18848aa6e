/*
 * Handles the daily sign-in reply for LoginRewardManager. The reply's info text is parsed as JSON,
 * and when it holds an addnum value, today's login is recorded and the reward popup is shown with
 * that number. Start and failure only defer to the base callback.
 */
package com.garlara.secret.executor;

import android.text.TextUtils;

import com.garlara.secret.api.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

class LoginRewardCallback extends BaseExcutor.UCallBack {
    final LoginRewardManager owner;
    final BaseExcutor.StringResultCallback callback;

    LoginRewardCallback(LoginRewardManager owner, boolean child, BaseExcutor.StringResultCallback callback) {
        owner.super(child);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object object) {
        String response = (String) object;
        handleResponse(response);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onFailure(Throwable arg0, int arg1, String arg2) {
        super.onFailure(arg0, arg1, arg2);
    }

    @Override
    public void handleResponse(String t) {
        super.handleResponse(t);
        ApiResponse response = new ApiResponse(t);
        String info = response.getInfo();
        // Empty info, a missing or null addnum, or malformed JSON records nothing, so the next
        // check sends the request again.
        if (!TextUtils.isEmpty(info)) {
            try {
                JSONObject json = new JSONObject(info);
                if (!json.isNull("addnum")) {
                    int addNum = json.getInt("addnum");
                    // The record is saved before the popup, so later checks on the same date find
                    // it and send no request.
                    owner.saveLoginRecord();
                    owner.showRewardPopup(addNum, callback);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
