/*
 * Handles a choice in ConversationNoticeActivity's report dialog by closing the dialog and calling
 * reportConversation with the item index plus one, so item 0 passes 1.
 */
package com.garlara.secret;

import android.content.DialogInterface;

class ConversationNoticeDialogListener implements android.content.DialogInterface.OnClickListener
{

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
        activity.reportConversation(i + 1);
    }

    final ConversationNoticeActivity activity;

    ConversationNoticeDialogListener( ConversationNoticeActivity conversationnoticeactivity)
    {
        activity = conversationnoticeactivity;
    }
}
