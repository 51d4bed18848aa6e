/*
 * Handles the reply to a checksum request. When the code is OK, it reads the top-level "checksum"
 * field and stores it as the activity's channel token. It then passes the raw reply to the
 * optional callback.
 */
package com.garlara.secret.audioAndVideo;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.executor.BaseExcutor;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

class ChecksumCallback extends IlunActivity.UCallBack {
    final WaitingChatActivity activity;
    final BaseExcutor.ResultCallback callback;

    ChecksumCallback(WaitingChatActivity activity, boolean refreshToken, BaseExcutor.ResultCallback callback) {
        // A qualified superclass call is required because UCallBack is an inner class of
        // IlunActivity and must be bound to this activity instance.
        activity.super(refreshToken);
        this.activity = activity;

        this.callback = callback;
    }

    @Override
    public void onSuccess(Object o) {
        handleSuccess((String) o);
    }

    @Override
    public void handleSuccess(String data) {
        super.handleSuccess(data);
        ApiResponse relt = new ApiResponse(data);
        if (relt.isCodeOk()) {
            JSONObject jobj = null;
            String checksum = "";
            try {
                jobj = new JSONObject(data);
                checksum = jobj.getString("checksum");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // If parsing throws, checksum keeps its initial value, and that value is still stored
            // as the token.
            if (checksum != null) {
                activity.channelToken = checksum;
            }
            AppLogger.log(activity.tag, "getToken - onSuccess");
        }
        // The callback runs whether or not the code was OK, so it has to check the reply itself.
        if (callback != null) {
            callback.onResult(data);
        }
    }
}
