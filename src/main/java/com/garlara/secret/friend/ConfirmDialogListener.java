package com.garlara.secret.friend;

import android.content.DialogInterface;

/**
 * Confirming the dialog runs a new ClearRequestsTask with no arguments.
 */
class ConfirmDialogListener implements DialogInterface.OnClickListener {

    final FriendRequestActivity activity;

    ConfirmDialogListener(FriendRequestActivity activity) {
         this.activity = activity;
     }

     @Override
     public void onClick(DialogInterface dialog, int which) {
         activity.new ClearRequestsTask().execute(new Void[0]);
     }
 }
