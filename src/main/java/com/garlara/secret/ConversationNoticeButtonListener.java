/*
 * Holds the notice activity and forwards each click to it, with no state or checks of its own.
 */
package com.garlara.secret;

import android.view.View;

/**
 * Button on the notice screen that calls showReportDialog.
 */
class ConversationNoticeButtonListener implements View.OnClickListener {
    final ConversationNoticeActivity activity;

    ConversationNoticeButtonListener(ConversationNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showReportDialog();
    }
}
