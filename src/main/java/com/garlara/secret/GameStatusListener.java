/*
 * Receives game-start request results for GameGusessPrepareActivity. A success callback only
 * spends one unit of pollState and requests the start again after 200 ms. A failure callback's
 * string is parsed: a code-ok reply opens the dice, boy-girl or guess game, and any other code
 * retries the same way. Both paths call resetPolling once pollState reaches zero.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.GameExecutor;

class GameStatusListener implements GameExecutor.DataCallback {
    final GameGusessPrepareActivity activity;

    GameStatusListener(GameGusessPrepareActivity activity) {
        this.activity = activity;
    }

    /**
     * The success payload is not read; it only triggers another wait and retry.
     */
    @Override
    public void onSuccess(Object data) {
        handleWaitRetry((String) data);
    }

    @Override
    public void onFailure(Object data) {
        handleStartResult((String) data);
    }

    public void handleStartResult(String str) {
        ApiResponse response = new ApiResponse(str);
        if (response.isCodeOk()) {
            // exiting, shared with GameStartCheckCallback, ensures a single game is opened; a
            // code-ok reply while exiting or requesting does nothing further.
            if (!this.activity.exiting && !this.activity.requesting) {
                this.activity.exiting = true;
                // gameId falls back to 0 when the info lacks it.
                int gameId = response.getInt("gameId", response.getInfo(), 0);
                String info2;
                if (this.activity.categoryId == 2) {
                    this.activity.showToast("游戏开始\n每人押注\n2面币");
                    info2 = response.getInfo2();
                    if (info2 == null) {
                        info2 = "";
                    }

                    activity.openDiceGame(gameId, response.getInt("gamePigTime", response.getInfo(), 0), info2);
                    return;
                } else if (this.activity.categoryId == 3) {
                    info2 = response.getInfo2();
                    if (info2 == null) {
                        info2 = "";
                    }
                    activity.openBoyGirlGame(gameId, response.getInt("gameBoyGirlTime", response.getInfo(), 0), response.getInt("boyGirlThrowTime", response.getInfo(), 0), info2);
                    return;
                } else {
                    this.activity.showToast("游戏开始\n每人押注\n10面币");
                    activity.openGuessGame(gameId);
                    return;
                }
            }
            return;
        }
        // Any non-ok code spends one unit of pollState and retries after 200 ms, so pollState 2
        // allows two more requests before resetPolling.
        if (this.activity.pollState > 0) {
            this.activity.pollState--;
            this.activity.pollHandler.postDelayed(new GameStatusRetryTask(this), 200);
            return;
        }
        this.activity.resetPolling();
    }

    public void handleWaitRetry(String s) {
        if (activity.pollState > 0) {
            this.activity.pollState--;
            this.activity.pollHandler.postDelayed(new GameStatusWaitTask(this), 200);
            return;
        }
        this.activity.resetPolling();
    }
}
