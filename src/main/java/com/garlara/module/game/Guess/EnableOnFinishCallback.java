/*
 * Re-enables the send button held by SendClickListener when submitting options ends in a server
 * error or a network failure, so the user can retry. On success the button stays disabled.
 */
package com.garlara.module.game.Guess;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpCallback;

class EnableOnFinishCallback
        extends HttpCallback {

    final SendClickListener parent;

    EnableOnFinishCallback(SendClickListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onServerError(ApiResponse resp, String str) {
        super.onServerError(resp, str);
        parent.view.setEnabled(true);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        parent.view.setEnabled(true);
    }
}
