/*
 * Touch listener for SystemMessageActivity that consumes nothing. Returning false leaves every
 * touch to the view's normal handling.
 */
package com.garlara.secret;

import android.view.MotionEvent;
import android.view.View;

class SystemMessageTouchListener implements View.OnTouchListener {
    final SystemMessageActivity activity;

    SystemMessageTouchListener(SystemMessageActivity activity){
        this.activity = activity;
    }


    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
