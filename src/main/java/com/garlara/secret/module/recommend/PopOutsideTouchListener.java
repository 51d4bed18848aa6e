/*
 * Closes interestPopup when a touch is released above the top edge of hostView's pop_layout,
 * treating that area as outside the popup.
 */
package com.garlara.secret.module.recommend;

import android.view.MotionEvent;
import android.view.View;

import com.garlara.secret.R;

class PopOutsideTouchListener implements View.OnTouchListener {
    final SeekSearchPresenter owner;
    final View hostView;

    PopOutsideTouchListener(SeekSearchPresenter owner, View hostView) {
        this.owner = owner;
        this.hostView = hostView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int height = hostView.findViewById(R.id.pop_layout).getTop();
        // Example: with pop_layout's top at 400, a release at y 250 dismisses the popup, while one
        // at 500 does not.
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < height && owner.interestPopup != null) {
                owner.interestPopup.dismiss();
            }
        }
        // Returning true consumes every touch, including down and move events, so the touched view
        // itself gets none of them.
        return true;
    }
}
