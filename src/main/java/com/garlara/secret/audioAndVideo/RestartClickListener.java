/*
 * Starts a fresh ShortAVChatActivity from the application context and pauses the call manager
 * first.
 */
package com.garlara.secret.audioAndVideo;

import android.content.Intent;
import android.view.View;

class RestartClickListener implements View.OnClickListener {

    final ShortAVChatActivity activity;

    RestartClickListener(ShortAVChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.activity.getApplication(), ShortAVChatActivity.class);

        // Starting an activity from the application context, which is not an activity, requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // callManager must be non-null here, since it is dereferenced without a check.
        activity.callManager.setPaused(true);
        activity.activity.getApplication().startActivity(intent);
    }
}
