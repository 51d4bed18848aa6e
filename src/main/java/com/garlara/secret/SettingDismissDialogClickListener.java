/*
 * Dismisses the settings screen dialog whose button was pressed, with no other action.
 */
package com.garlara.secret;

import android.content.DialogInterface;

class SettingDismissDialogClickListener implements DialogInterface.OnClickListener {

  private final SettingActivity activity;

  SettingDismissDialogClickListener(SettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
