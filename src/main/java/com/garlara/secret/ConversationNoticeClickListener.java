/*
 * Holds the notice activity and forwards every click with no guard, so repeated taps call
 * publishNotice each time.
 */
package com.garlara.secret;

import android.view.View;

/**
 * Click on the notice screen that calls publishNotice.
 */
class ConversationNoticeClickListener implements View.OnClickListener {
    final ConversationNoticeActivity activity;

    ConversationNoticeClickListener(ConversationNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.publishNotice();
    }
}
