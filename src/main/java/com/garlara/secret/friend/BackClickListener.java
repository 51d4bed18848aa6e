package com.garlara.secret.friend;

import android.view.View;

/**
 * Click handler that asks the activity to confirm clearing the request list.
 */
class BackClickListener implements View.OnClickListener{

    final FriendRequestActivity activity;

    BackClickListener(FriendRequestActivity activity) {
         this.activity = activity;
     }

     @Override
     public void onClick(View v) {
         activity.showClearConfirmDialog();
     }
 }
