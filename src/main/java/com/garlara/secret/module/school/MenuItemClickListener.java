/*
 * Handles taps in the detail screen's popup menu. The popup is dismissed first if showing. Row 0
 * shares the detail, and row 1 refreshes the topic status for the owner or files a report
 * otherwise; other rows do nothing.
 */
package com.garlara.secret.module.school;

import android.view.View;
import android.widget.AdapterView;

import com.garlara.secret.executor.ConversationGuard;

class MenuItemClickListener implements AdapterView.OnItemClickListener {

    final ToutiaoDetailActivity activity;

    MenuItemClickListener(ToutiaoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.popupMenu != null && activity.popupMenu.isShowing()) {
            activity.popupMenu.dismiss();
        }
        switch (position) {
            case 0:
                activity.shareDetail();
                break;
            case 1:
                if (activity.isOwner()) {
                    activity.refreshTopicStatus();
                } else if (!(activity.conversation != null && !activity.conversation.checkAuthority())
                        && ConversationGuard.checkConversationEntry(activity.activity, activity.conversation) != 0
                        && activity.loadNetworkConnected()) {
                    // Reached only for a non-owner when the conversation is null or passes
                    // checkAuthority, checkConversationEntry returns non-zero and the network
                    // check succeeds. The checks run in that order and stop at the first failure.
                    activity.supportExecutor.report(activity.secret, String.valueOf(activity.conversation.getCid()));
                }
                break;
        }
    }
}
