/*
 * Handles a dialog click by dismissing the dialog and sending an apply request for the activity's
 * conversation through chatExecutor, with a ScoreInviteCallback built from this listener.
 */
package com.garlara.secret;

import android.content.DialogInterface;

class ChatSettingDismissListener implements
    android.content.DialogInterface.OnClickListener {
  final ChatSettingActivity activity;

  ChatSettingDismissListener(ChatSettingActivity chatsettingactivity) {
    activity = chatsettingactivity;
  }

  @Override
  public void onClick(DialogInterface dialoginterface, int i) {
    dialoginterface.dismiss();
    activity.chatExecutor.sendApply(activity.conversation, new ScoreInviteCallback(this));
  }
}
