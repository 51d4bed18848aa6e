/*
 * Whenever the dialog it is attached to is dismissed, tells the activity to resume its status
 * updates.
 */
package com.garlara.secret.audioAndVideo;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final WaitingChatActivity activity;

    DialogDismissListener(WaitingChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        //在弹框销毁时   重新启动监听呼入状态
        activity.resumeStatusUpdates();
    }
}
