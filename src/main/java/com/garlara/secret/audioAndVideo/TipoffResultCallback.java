package com.garlara.secret.audioAndVideo;

import com.garlara.framework.base.DialogUtils;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpCallback;

/**
 * Handles the tipoff reply: a success shows a confirmation toast on the UI thread and ends the
 * call, and a failure shows the server's code message.
 */
class TipoffResultCallback extends HttpCallback {

    final ShortAVChatActivity activity;

    TipoffResultCallback(ShortAVChatActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        handleResponse((String) response);
    }

    @Override
    public void handleResponse(String responseString) {
        super.handleResponse(responseString);

        ApiResponse response = new ApiResponse(responseString);
        if (response.isCodeOk()) {
            // The toast is skipped when the activity context is no longer valid, but the call is
            // still interrupted with code 4.
            if (DialogUtils.isContextValid(activity.activity)) {
                activity.runOnUiThread(new TipoffToastRunnable(this));
            }
            activity.interrupt(4);
        } else {
            activity.showToastMessage(response.getCodeMsg());
        }
    }
}
