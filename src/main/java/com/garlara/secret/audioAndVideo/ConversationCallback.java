package com.garlara.secret.audioAndVideo;

import com.garlara.framework.util.NetworkUtils;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpCallback;

/**
 * Handles a conversation request: a success code moves the activity to state 11, and a failure
 * shows a network-error toast only when the device is offline.
 */
class ConversationCallback extends HttpCallback {

    final ShortAVChatActivity activity;

    ConversationCallback(ShortAVChatActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        // Casts the raw response to a String and routes it through handleResponse, so both entry
        // points share one path.
        handleResponse((String) response);
    }

    @Override
    public void handleResponse(String responseString) {
        super.handleResponse(responseString);

        ApiResponse response = new ApiResponse(responseString);
        // A response with any code other than OK is ignored without a message.
        if (response.isCodeOk()) {
            activity.setState(11);
        }
    }

    @Override
    public void onFailure(Throwable e, int code, String message) {
        super.onFailure(e, code, message);
        // Failures while the device is still online only run the superclass handling and show no
        // toast.
        if (!NetworkUtils.isNetworkAvailable(activity.activity)) {
            activity.showToastMessage("网络连接异常!");
        }
    }
}
