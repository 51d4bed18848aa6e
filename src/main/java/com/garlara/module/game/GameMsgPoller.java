/*
 * Background loop that runs while the activity's receiverActive flag stays true. Every three
 * seconds it requests the latest 10 records of the current room and round, and the results arrive
 * through GameMsgPollCallback.
 */
package com.garlara.module.game;

class GameMsgPoller implements Runnable {
    final GamePrepareActivity activity;

    GameMsgPoller(GamePrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        while (activity.receiverActive) {
            activity.requestExecutor.loadRecords(activity.homeId, activity.roundsNum, activity.createDate, 10, new GameMsgPollCallback(this));
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                // An interrupt is only logged, and the loop goes on until receiverActive turns
                // false.
                e.printStackTrace();
            }
        }
    }
}
