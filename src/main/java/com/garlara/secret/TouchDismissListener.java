/*
 * Consumes touches that fall outside the window it is set on, by returning true only for
 * ACTION_OUTSIDE; every other touch passes on.
 */
package com.garlara.secret;

import android.view.MotionEvent;
import android.view.View;

class TouchDismissListener implements View.OnTouchListener {
    final FrontActivity activity;

    TouchDismissListener(FrontActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE;
    }
}
