package com.garlara.secret;

import android.view.View;

/**
 * Submit button handler; the click calls submitFeedback on the activity.
 */
class FeedBackSubmitListener implements View.OnClickListener {
    final FeedBackActivity activity;

    FeedBackSubmitListener(FeedBackActivity feedBackActivity) {
        activity = feedBackActivity;
    }

    @Override
    public void onClick(View view) {
        activity.submitFeedback();
    }
}
