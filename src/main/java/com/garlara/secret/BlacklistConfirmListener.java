/*
 * Handles the blacklist confirmation dialog of a ChatSettingActivity. Only the positive button
 * dismisses the dialog and calls inBlacklist; other buttons do nothing here.
 */
package com.garlara.secret;

import android.content.DialogInterface;

class BlacklistConfirmListener implements
    android.content.DialogInterface.OnClickListener {

  final ChatSettingActivity activity;

  BlacklistConfirmListener(ChatSettingActivity chatSettingActivity) {
    this.activity = chatSettingActivity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (which == DialogInterface.BUTTON_POSITIVE) {
      dialog.dismiss();
      this.activity.inBlacklist();
    }
  }

}
