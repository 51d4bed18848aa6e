/*
 * Polls the round result every 3000 ms by reposting itself on delayHandler; once active is false
 * at run time it neither fetches nor reposts, which ends the loop.
 */
package com.garlara.secret;

/**
 * 状态轮询任务
 */
class DicePollTask implements Runnable {
    final GameDiceActivity activity;

    DicePollTask(GameDiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.active) {
            refreshGame();
            activity.delayHandler.postDelayed(this, 3000);
        }
    }

    void refreshGame() {
        activity.fetchRoundResult();
    }
}
