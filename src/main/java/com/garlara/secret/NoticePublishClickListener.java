package com.garlara.secret;

import android.view.View;

/**
 * Publish click on the notice screen that calls publishNotice.
 */
class NoticePublishClickListener implements View.OnClickListener {
    final ConversationNoticePublishActivity activity;

    NoticePublishClickListener(ConversationNoticePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.publishNotice();
    }
}
