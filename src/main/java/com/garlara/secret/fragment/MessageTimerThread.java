/*
 * Background thread that drives the shake sequence by posting messages 123, 124 and 125 to
 * uiHandler with 500 ms pauses, about one second from first to last.
 */
package com.garlara.secret.fragment;

class MessageTimerThread extends Thread {
    final ChatFragment fragment;

    MessageTimerThread(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        super.run();
        try {
            // sendToTarget queues the message on uiHandler's thread, so the UI work runs there
            // rather than on this thread.
            fragment.uiHandler.obtainMessage(123).sendToTarget();
            Thread.sleep(500);
            fragment.uiHandler.obtainMessage(124).sendToTarget();
            Thread.sleep(500);
            fragment.uiHandler.obtainMessage(125).sendToTarget();
        } catch (InterruptedException e) {
            // If interrupted, the remaining steps are skipped, so 125 may never reset shakeInProgress.
            e.printStackTrace();
        }
    }
}
