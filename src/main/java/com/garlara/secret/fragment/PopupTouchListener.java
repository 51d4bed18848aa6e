/*
 * Touch listener that dismisses pickerWindow, if one exists, when a finger is lifted above the top
 * of pop_layout.
 */
package com.garlara.secret.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.garlara.secret.R;

class PopupTouchListener implements View.OnTouchListener {
    final ChatFragment fragment;
    final View popupView;

    PopupTouchListener(ChatFragment fragment, View popupView) {
        this.fragment = fragment;
        this.popupView = popupView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        View pop_layout = popupView.findViewById(R.id.pop_layout);
        // The release y is compared with pop_layout's top. For a top of 400, a release at y=250
        // dismisses the picker and one at y=500 does not.
        int height = pop_layout.getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < height) {
                if (fragment.pickerWindow != null) {
                    fragment.pickerWindow.dismiss();
                }
            }
        }
        // Returning true consumes every event, including those that do not dismiss.
        return true;
    }
}
