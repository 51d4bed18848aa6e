/*
 * Hides the keyboard when UserCardActivity's view is touched, and returns false so the touch still
 * gets its normal handling.
 */
package com.garlara.secret;

import android.view.MotionEvent;
import android.view.View;

class UserCardTouchListener implements View.OnTouchListener {
    final UserCardActivity activity;

    UserCardTouchListener(UserCardActivity activity){
        this.activity = activity;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.activity.hideKeyboard();
        return false;
    }
}
