/*
 * Keeps the comment screen's counter showing how many of 1000 characters remain, recomputing it
 * from the full text on every change.
 */
package com.garlara.secret;

import android.text.Editable;
import android.text.TextWatcher;

class CommentLengthWatcher implements TextWatcher {
    final HotspotAddCommentActivity activity;

    CommentLengthWatcher(HotspotAddCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int remaining = 1000 - s.toString().length();
        // Text past the limit shows 0 rather than a negative count. For example, 1003 characters
        // gives -3 and is shown as 0, while 950 characters shows 50.
        if (remaining < 0) {
            activity.countText.setText("0");
        } else {
            activity.countText.setText("" + (1000 - s.toString().length()));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
