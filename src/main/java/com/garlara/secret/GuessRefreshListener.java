/*
 * Callback for the state refresh request. onSuccess sends its payload to onRefreshError, which
 * requests round info. onFailure sends it to handleRefreshResult, which logs the raw reply, reads
 * isResult on success and requests round info on code 700.
 */
package com.garlara.secret;

import android.util.Log;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.GameExecutor;

/**
 * 刷新状态监听
 */
class GuessRefreshListener implements GameExecutor.DataCallback {
    final GameGusessActivity activity;

    GuessRefreshListener(GameGusessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        onRefreshError((String) result);
    }

    @Override
    public void onFailure(Object result) {
        handleRefreshResult((String) result);
    }

    public void handleRefreshResult(String result) {
        ApiResponse response = new ApiResponse(result);
        Log.i("refresh_endGame", result);
        if (response.isCodeOk()) {
            int isResult = response.getInt("isResult", response.getInfo(), 0);
            if (isResult == 1) {
            }
        } else if (response.isCode700()) {
            activity.requestRoundInfo();
        }
    }

    public void onRefreshError(String result) {
        activity.requestRoundInfo();
    }
}
