/*
 * Touch listener that hides the soft input of a SchoolToutiaoActivity whenever the watched view is
 * touched.
 */
package com.garlara.secret.module.school;

import android.view.MotionEvent;
import android.view.View;

class HideInputTouchListener implements View.OnTouchListener {
    final SchoolToutiaoActivity activity;

    HideInputTouchListener(SchoolToutiaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.hideInputMethod();
        // Returning false leaves the event unconsumed, so the view still handles it as usual.
        return false;
    }
}
