/*
 * Dialog button handler for the guess game that only dismisses the dialog; the stored activity is
 * not used.
 */
package com.garlara.secret;

import android.content.DialogInterface;

/**
 * 关闭对话框监听
 */
class GuessDismissListener implements DialogInterface.OnClickListener {
    final GameGusessActivity activity;

    GuessDismissListener(GameGusessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
