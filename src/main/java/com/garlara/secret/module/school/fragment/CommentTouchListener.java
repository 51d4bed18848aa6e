/*
 * Pauses the fragment's presenter on every touch of the view it is attached to, without consuming
 * the touch.
 */
package com.garlara.secret.module.school.fragment;

import android.view.MotionEvent;
import android.view.View;

class CommentTouchListener implements View.OnTouchListener {
    final ActionCommentFragment fragment;

    CommentTouchListener(ActionCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.pausePresenter();
        // Returning false lets the view and its parents still handle the event.
        return false;
    }
}
