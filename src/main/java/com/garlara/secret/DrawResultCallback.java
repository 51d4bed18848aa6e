/*
 * Receives the result of a drawing request and unwraps the Object result as a String for each
 * path.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.GameExecutor;

class DrawResultCallback implements GameExecutor.DataCallback {
    final GameGusessActivity activity;

    DrawResultCallback(GameGusessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Object result) {
        handleFailure((String) result);
    }

    @Override
    public void onSuccess(Object result) {
        handleSuccess((String) result);
    }

    /**
     * Builds an ApiResponse and tests its code; neither outcome changes any state.
     */
    public void handleSuccess(String result) {
        ApiResponse response = new ApiResponse(result);
        if(response.isCodeOk()) {
            ;
        }

    }

    /**
     * A failed request is received here with no further action.
     */
    public void handleFailure(String s) {

    }
}
