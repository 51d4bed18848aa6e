/*
 * Handles a delete confirmation. On the positive button, and only when the activity has a
 * conversation, it dismisses the dialog and starts a ClearMessagesTask for that conversation.
 */
package com.garlara.secret;

import android.content.DialogInterface;

class ChatSettingDeleteListener implements
    DialogInterface.OnClickListener {
  final ChatSettingActivity activity;

  ChatSettingDeleteListener(ChatSettingActivity chatsettingactivity) {
    activity = chatsettingactivity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (which == DialogInterface.BUTTON_POSITIVE && activity.conversation != null) {
      dialog.dismiss();
      activity.new ClearMessagesTask().execute(activity.conversation);
    }
  }
}
