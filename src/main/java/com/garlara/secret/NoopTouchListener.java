/*
 * Touch listener that returns false for every event, so the view's own touch and click handling
 * still runs.
 */
package com.garlara.secret;

import android.view.MotionEvent;
import android.view.View;

class NoopTouchListener implements View.OnTouchListener {
    final GameGusessPrepareActivity activity;

    NoopTouchListener(GameGusessPrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
