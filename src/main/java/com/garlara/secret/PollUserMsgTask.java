/*
 * Polls the server for new room messages every three seconds for as long as the activity's
 * receiving flag stays true.
 */
package com.garlara.secret;

class PollUserMsgTask implements Runnable {
    final GameGusessPrepareActivity activity;

    PollUserMsgTask(GameGusessPrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The loop ends only when receiving turns false. Thread.sleep blocks, so this must run on
        // a thread other than the UI thread.
        while(activity.receiving) {
            // createDate acts as the cursor: the handler that processes each result moves it to
            // the newest message's time, so later polls ask only for newer records.
            activity.gameExecutor.loadRecords(this.activity.homeId, this.activity.roundsNum, this.activity.createDate, 10, new PollUserMsgCallback(this));

            try {
                Thread.sleep(3000L);
            } catch (InterruptedException e) {
                // An interrupt is logged and polling carries on.
                e.printStackTrace();
            }
        }

    }
}
