/*
 * Posted by CountdownHandler two seconds after an over-long recording; it hides the record popup
 * and clears the activity's too-short flag.
 */
package com.garlara.module.game;

import android.view.View;

class HideViewRunnable implements Runnable {
    final CountdownHandler handler;

    HideViewRunnable(CountdownHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.activity.recordPopup.setVisibility(View.GONE);
        handler.activity.recordTooShort = false;
    }
}
