package com.garlara.secret.module.user;

import android.content.DialogInterface;
import android.view.View;

/**
 * Closes the dialog, then opens the add-relation window anchored to the stored view.
 */
class AddRelationDialogListener
  implements DialogInterface.OnClickListener
{
  final UserAlbumActivity activity;
  final View view;

  AddRelationDialogListener(UserAlbumActivity paramUserAlbumActivity, View paramView)
  {
    this.activity = paramUserAlbumActivity;
    this.view = paramView;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
    this.activity.showAddRelationWindow(this.view);
  }
}
