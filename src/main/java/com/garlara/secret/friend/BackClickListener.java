package com.garlara.secret.friend;

import android.view.View;

/**
 * Click handler that calls registerScreenReceiver on the activity.
 */
class BackClickListener implements View.OnClickListener{

    final FriendRequestActivity activity;

    BackClickListener(FriendRequestActivity activity) {
         this.activity = activity;
     }

     @Override
     public void onClick(View v) {
         activity.registerScreenReceiver();
     }
 }
