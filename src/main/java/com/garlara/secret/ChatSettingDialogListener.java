/*
 * Handles a dialog click by calling quitConversation on the activity for any button, because the
 * position argument is not checked.
 */
package com.garlara.secret;

import android.content.DialogInterface;

class ChatSettingDialogListener
    implements android.content.DialogInterface.OnClickListener {
  final ChatSettingActivity activity;

  ChatSettingDialogListener(ChatSettingActivity chatsettingactivity) {
    activity = chatsettingactivity;
  }

  @Override
  public void onClick(DialogInterface dialoginterface, int position) {
    activity.quitConversation();
  }
}
