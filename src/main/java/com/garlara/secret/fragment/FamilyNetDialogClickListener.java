/*
 * Dialog button listener that first dismisses the dialog and then opens the default recommend
 * screen through Navigator with the fragment's activity.
 */
package com.garlara.secret.fragment;

import android.content.DialogInterface;

import com.garlara.secret.api.Navigator;

class FamilyNetDialogClickListener implements DialogInterface.OnClickListener {
  final FamilyNetFragment fragment;

  FamilyNetDialogClickListener(final FamilyNetFragment f) {
    super();
    this.fragment = f;
  }

  @Override
  public void onClick(final DialogInterface dialog, final int which) {
    dialog.dismiss();
    Navigator.openRecommendDefault(fragment.activity);
  }
}
