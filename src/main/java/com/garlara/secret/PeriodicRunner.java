/*
 * Calls refreshState every three seconds on the activity's handler while isRunning holds. Once
 * isRunning is false, the chain stops rescheduling itself.
 */
package com.garlara.secret;

class PeriodicRunner implements Runnable {
    final GameBoyGirlActivity activity;

    PeriodicRunner(GameBoyGirlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isRunning) {
            updateState();
            activity.handler.postDelayed(this, 3000);
        }
    }

    void updateState() {
        activity.refreshState();
    }
}
