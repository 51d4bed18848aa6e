/*
 * Keeps the Context it is built with and, when its button is clicked, passes that Context to
 * Navigator.openUserCard.
 */
package com.garlara.secret.api;

import android.content.Context;
import android.content.DialogInterface;

final class EditProfileClickListener implements DialogInterface.OnClickListener {
    final Context context;
    EditProfileClickListener(Context context) { this.context = context; }
    @Override public void onClick(DialogInterface dialog, int which) {
      Navigator.openUserCard(context);
    }
  }
