/*
 * Dismisses the win/fail popup when run, if one exists and is on screen.
 */
package com.garlara.secret;

class DismissPopupTask implements Runnable {
    final GameGusessActivity activity;

    DismissPopupTask(GameGusessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The null and isShowing checks make this a no-op when the popup was never created or is
        // already closed.
        if(this.activity.winFailPopup != null && this.activity.winFailPopup.isShowing()) {
            this.activity.winFailPopup.dismiss();
        }

    }
}
