/*
 * Background thread that paces the roll animation by posting messages 123, 124 and 125 to the
 * activity's handler, half a second apart, so the sleeps happen off the handler's thread.
 */
package com.garlara.secret;

class DiceMessageThread extends Thread {
    final GameBoyGirlActivity activity;

    DiceMessageThread(GameBoyGirlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        try {
            activity.messageHandler.obtainMessage(123).sendToTarget();
            Thread.sleep(500);
            activity.messageHandler.obtainMessage(124).sendToTarget();
            Thread.sleep(500);
            activity.messageHandler.obtainMessage(125).sendToTarget();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
