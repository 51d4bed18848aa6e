package com.garlara.secret;

import android.view.View;

/**
 * Submit button handler; it only calls the activity's submitTopic.
 */
class ChangeTopicSubmitListener implements View.OnClickListener {
    final ChangeConversationTopicActivity activity;

    ChangeTopicSubmitListener(ChangeConversationTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitTopic();
    }
}
