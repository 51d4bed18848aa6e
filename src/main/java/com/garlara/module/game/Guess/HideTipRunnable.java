/*
 * Posted two seconds after a too-long recording. It hides the record popup and clears the
 * too-short flag so the next recording is judged afresh.
 */
package com.garlara.module.game.Guess;

import android.view.View;

class HideTipRunnable implements Runnable {

    final CountdownHandler parent;

    HideTipRunnable(final CountdownHandler parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.activity.recordPopup.setVisibility(View.GONE);
        this.parent.activity.isTooShort = false;
    }
}
