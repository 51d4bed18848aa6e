/*
 * Dialog button handler for the dice game that only dismisses the dialog; the stored activity is
 * not used.
 */
package com.garlara.secret;

import android.content.DialogInterface;

/**
 * 对话框关闭监听
 */
class DiceDismissListener implements DialogInterface.OnClickListener {
    final GameDiceActivity activity;

    DiceDismissListener(GameDiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
