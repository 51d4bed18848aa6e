package com.garlara.secret;

import android.content.DialogInterface;

/**
 * Only closes the dialog.
 */
class DismissDialogClickListener2 implements DialogInterface.OnClickListener {

  private final SettingActivity activity;

  DismissDialogClickListener2(SettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
