/*
 * Click handler that clears the topic input of ChangeConversationTopicActivity by setting its text
 * to an empty string.
 */
package com.garlara.secret;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {
    final ChangeConversationTopicActivity activity;

    ClearTextClickListener(ChangeConversationTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.topicInput.setText("");
    }
}
