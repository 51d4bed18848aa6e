/*
 * Turns the report reason chosen in the dialog into a tip-off request for the menu's conversation
 * and its poster.
 */
package com.garlara.secret.adapter;

import android.content.DialogInterface;

class ReportOptionClickListener implements DialogInterface.OnClickListener {
    final ConversationGroupAdapter.ConversationMenuListener menu;
    ReportOptionClickListener(ConversationGroupAdapter.ConversationMenuListener menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // which starts at 0, so the first reason is sent as tipoff_type 1.
        menu.adapter.reportTipoff(menu.conversation.getCid(), menu.postUserId, which + 1);
    }
}
