/*
 * Dialog button listener for the profile screen whose onClick body is empty, so a click adds no
 * behavior of its own.
 */
package com.garlara.secret.module.user;

import android.content.DialogInterface;

class ProfileDialogClickListener
  implements DialogInterface.OnClickListener
{
  final UserProfileActivity activity;

  ProfileDialogClickListener(UserProfileActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
  }
}
