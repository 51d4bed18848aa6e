/*
 * Runnable that dismisses resultPopup if it exists and is showing, so it can be posted without
 * first checking whether the popup is already gone.
 */
package com.garlara.secret;

class GuessPopupDismissTask implements Runnable {
    final GameGusessActivity activity;

    GuessPopupDismissTask(GameGusessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.resultPopup != null && activity.resultPopup.isShowing()) {
            activity.resultPopup.dismiss();
        }
    }
}
