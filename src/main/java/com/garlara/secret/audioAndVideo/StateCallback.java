package com.garlara.secret.audioAndVideo;

import com.garlara.framework.util.NetworkUtils;
import com.garlara.secret.util.HttpCallback;

/**
 * Handles a state-change request: any received data applies the chat with false, a server error
 * message becomes a toast, and a failure shows a network-error toast only when offline.
 */
class StateCallback extends HttpCallback {

    final ShortAVChatActivity activity;

    StateCallback(ShortAVChatActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDataReceived(String response) {
        // The response body is not inspected; any data received counts as success.
        activity.applyChat(false);
    }

    @Override
    public void onErrorMessage(String msg) {
        activity.showToastMessage(msg);
    }

    @Override
    public void onFailure(Throwable e, int code, String message) {
        super.onFailure(e, code, message);
        if (!NetworkUtils.isNetworkAvailable(activity.activity)) {
            activity.showToastMessage("网络连接异常!");
        }
    }
}
