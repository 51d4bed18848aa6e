/*
 * Dialog button handler that closes the dialog and then opens the album activity's add-relation
 * window, passing the view captured at construction.
 */
package com.garlara.secret.module.user;

import android.content.DialogInterface;
import android.view.View;

class AddRelationDialogListener
  implements DialogInterface.OnClickListener
{
  final UserAlbumActivity activity;
  final View view;

  AddRelationDialogListener(UserAlbumActivity activity, View view)
  {
    this.activity = activity;
    this.view = view;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    this.activity.showAddRelationWindow(this.view);
  }
}
