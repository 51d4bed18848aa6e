/*
 * Cancel handler for a dialog on the friend request screen; it keeps the activity and takes no
 * action when clicked.
 */
package com.garlara.secret.friend;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final FriendRequestActivity activity;

    CancelDialogListener(FriendRequestActivity activity) {
         this.activity = activity;
     }

     @Override
     public void onClick(DialogInterface dialog, int which) {
     }
 }
