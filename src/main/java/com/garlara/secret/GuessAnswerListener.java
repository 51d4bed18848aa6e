/*
 * Callback for the drawing poll started by GuessRoundTask. onSuccess hands its payload to
 * onNetworkError, which quits the room on the server with flag 0, toasts, and closes both this
 * activity and GameGusessPrepareActivity. onFailure hands its payload to the activity's
 * handleRefreshData.
 */
package com.garlara.secret;

import com.garlara.framework.util.ActivityStack;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.executor.GameExecutor;

/**
 * 回合数据回调监听
 */
class GuessAnswerListener implements GameExecutor.DataCallback {
    final GuessRoundTask task;

    GuessAnswerListener(GuessRoundTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(Object result) {
        onNetworkError((String) result);
    }

    @Override
    public void onFailure(Object result) {
        handleGuessResult((String) result);
    }

    public void handleGuessResult(String result) {
        task.activity.handleRefreshData(result);
    }

    public void onNetworkError(String result) {
        // GuessNoopCallback discards the quit reply, and the screens close without waiting for it.
        task.activity.gameExecutor.quitGame(task.activity.homeId, UserSession.getCurrentUserId(), task.activity.roundsNum, 0, new GuessNoopCallback(this));
        task.activity.showToast("网络不稳定，您已退出游戏房间");
        ActivityStack.finishByName("GameGusessPrepareActivity");
        task.activity.finish();
    }
}
