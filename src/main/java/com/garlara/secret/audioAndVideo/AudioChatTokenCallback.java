/*
 * Handles the server reply to a call-token request for AudioChatActivity. On an OK reply it copies
 * the token and duration into the activity's audio service and starts RTC setup once a token is
 * present. Any other reply shows the server's message and posts handler message 0 after two
 * seconds.
 */
package com.garlara.secret.audioAndVideo;

import android.text.TextUtils;

import com.garlara.framework.base.IlunFragmentActivity;
import com.garlara.secret.api.ApiResponse;

class AudioChatTokenCallback extends IlunFragmentActivity.UCallBack {
    final AudioChatActivity activity;

    AudioChatTokenCallback(AudioChatActivity activity, boolean b) {
        activity.super(b);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        // The result is cast to String, so any other result type throws ClassCastException here.
        handleSuccess((String) o);
    }

    @Override
    public void handleSuccess(String returnStr) {
        super.handleSuccess(returnStr);
        ApiResponse apiResponse = new ApiResponse(returnStr);
        if (apiResponse.isCodeOk()) {
            activity.audioService.token = apiResponse.getString("token", apiResponse.getInfo());
            activity.audioService.duration = apiResponse.getString("duration", apiResponse.getInfo());
            // initRtc runs only for a non-empty token; an empty or null token leaves RTC unstarted
            // and shows no message.
            if (!TextUtils.isEmpty(activity.audioService.token)) {
                activity.audioService.initRtc();
            }
        } else {
            activity.showToast(apiResponse.getCodeMsg());
            activity.handler.sendEmptyMessageDelayed(0, 2000);
        }

    }

    @Override
    public void onFailure(Throwable throwable, int i, String s) {
        super.onFailure(throwable, i, s);

    }
}
