/*
 * Closes the choice dialog and submits the picked item to submitTipoff as a one-based value: index
 * 0 becomes 1, and index 2 becomes 3.
 */
package com.garlara.secret;

import android.content.DialogInterface;

class ChatSettingDialogClickListener implements DialogInterface.OnClickListener {

  private final ChatSettingActivity activity;

  ChatSettingDialogClickListener(ChatSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    activity.submitTipoff(which + 1);
  }
}
