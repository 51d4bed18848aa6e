/*
 * Closes the win/fail popup only when it exists and is showing, so a late or repeated run has no
 * effect.
 */
package com.garlara.module.game.Guess;

class DismissPopupRunnable
        implements Runnable {

    final GameGuessPrivateActivity activity;

    DismissPopupRunnable(final GameGuessPrivateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.winFailPopup != null && activity.winFailPopup.isShowing()) {
            activity.winFailPopup.dismiss();
        }
    }
}
