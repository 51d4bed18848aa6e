package com.garlara.secret.audioAndVideo;

import android.view.View;

/**
 * Sends each click on its view to the activity's switchRender.
 */
class HangUpClickListener implements View.OnClickListener {

    final ShortAVChatActivity activity;

    HangUpClickListener(ShortAVChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.switchRender();
    }
}
