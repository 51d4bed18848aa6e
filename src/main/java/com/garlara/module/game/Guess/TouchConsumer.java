/*
 * Touch listener that returns true for every event, so the view it is set on consumes all touches.
 */
package com.garlara.module.game.Guess;

import android.view.MotionEvent;
import android.view.View;

class TouchConsumer implements View.OnTouchListener {
    final GameGuessPrivateActivity activity;

    TouchConsumer(GameGuessPrivateActivity gameGuessPrivateActivity) {
        this.activity = gameGuessPrivateActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
