/*
 * Background thread that drives one shake sequence by sending messages 123, 124 and 125 to
 * shakeHandler 500 ms apart. UI work runs on the handler's thread while this thread only sleeps,
 * and an interrupt ends the sequence early, leaving later messages unsent.
 */
package com.garlara.secret;

/**
 * 定时器线程
 */
class DiceTimingThread extends Thread {
    final GameDiceActivity activity;

    DiceTimingThread(GameDiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        try {
            activity.shakeHandler.obtainMessage(123).sendToTarget();
            Thread.sleep(500);
            activity.shakeHandler.obtainMessage(124).sendToTarget();
            Thread.sleep(500);
            activity.shakeHandler.obtainMessage(125).sendToTarget();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
