package com.garlara.secret;

import android.view.View;

/**
 * Submit button handler; all it does is call submitComment on the activity.
 */
class CommentSubmitClickListener implements View.OnClickListener {
    final HotspotAddCommentActivity activity;

    CommentSubmitClickListener(HotspotAddCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitComment();
    }
}
