/*
 * Runnable that only calls SystemMessageActivity.resetRecordUi, so the reset can be posted to a
 * handler.
 */
package com.garlara.secret;

 class ReloadRunnable implements Runnable {
    final SystemMessageActivity activity;

    ReloadRunnable(SystemMessageActivity activity){
        this.activity = activity;
    }


    @Override
    public void run() {
        this.activity.resetRecordUi();
    }
}
