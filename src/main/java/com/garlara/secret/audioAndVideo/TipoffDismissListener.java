package com.garlara.secret.audioAndVideo;

import android.content.DialogInterface;

/**
 * After the tipoff dialog closes, shows the timer layout again in stage 0 and restarts the preview
 * in every stage.
 */
class TipoffDismissListener implements DialogInterface.OnDismissListener {

    final ShortAVChatActivity.ChatActions host;

    TipoffDismissListener(ShortAVChatActivity.ChatActions action) {
        this.host = action;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (host.activity.callStage == 0) {
            host.activity.show(host.activity.timeLayout);
        }
        host.activity.startPreview();
    }
}
