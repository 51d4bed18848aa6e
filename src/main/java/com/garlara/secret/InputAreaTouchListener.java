/*
 * Touch listener for SystemMessageActivity that handles nothing. Returning false leaves each touch
 * to the view's normal handling.
 */
package com.garlara.secret;

import android.view.MotionEvent;
import android.view.View;

class InputAreaTouchListener implements View.OnTouchListener {
    final SystemMessageActivity activity;

    InputAreaTouchListener(SystemMessageActivity activity){
        this.activity = activity;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
