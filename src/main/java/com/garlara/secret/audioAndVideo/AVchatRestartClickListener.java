/*
 * Click listener that reopens the call activity in a new task from the application context,
 * pausing the audio manager first.
 */
package com.garlara.secret.audioAndVideo;

import android.content.Intent;
import android.view.View;

class AVchatRestartClickListener implements View.OnClickListener{

    final AVchatActivity activity;

    AVchatRestartClickListener(AVchatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.activity.getApplication(), AVchatActivity.class);
        // NEW_TASK is required because startActivity is called on the Application, not on an
        // Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.audioManager.setPaused(true);
        activity.activity.getApplication().startActivity(intent);
    }
}
