/*
 * Handles the confirm dialog opened from a ManagerRemoveClickListener. The positive button removes
 * that listener's manager as deputy through the owning activity, and any button dismisses the
 * dialog.
 */
package com.garlara.secret;

import android.content.DialogInterface;

class ChatSettingInnerDialogListener implements
    android.content.DialogInterface.OnClickListener {

  final ChatSettingActivity.ManagerRemoveClickListener dialogInfo;

  ChatSettingInnerDialogListener(ChatSettingActivity.ManagerRemoveClickListener activity) {
    dialogInfo = activity;
  }

  @Override
  public void onClick(DialogInterface d, int id) {
    if (id == DialogInterface.BUTTON_POSITIVE) {
      dialogInfo.activity.cancelDeputyManager(dialogInfo.manager);
    }
    d.dismiss();
  }
}
