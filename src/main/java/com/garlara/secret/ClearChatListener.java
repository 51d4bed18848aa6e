/*
 * Handles a dialog click for any button. It dismisses the dialog and, when a conversation exists,
 * starts ClearMessagesTask and sets the conversation's state to 0 through quitExecutor.
 */
package com.garlara.secret;

import android.content.DialogInterface;

class ClearChatListener implements DialogInterface.OnClickListener {

  final ChatSettingActivity activity;

  ClearChatListener(ChatSettingActivity chatsettingactivity) {
    activity = chatsettingactivity;
  }

  @Override
  public void onClick(DialogInterface dialoginterface, int i) {
    dialoginterface.dismiss();
    if (activity.conversation != null) {
      activity.new ClearMessagesTask().
          execute(activity.conversation);
      activity.quitExecutor.updateState(activity.conversation, 0);
    }
  }
}
