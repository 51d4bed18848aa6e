/*
 * Runs when the emoji popup closes. It restores the activity window to full opacity, undoing the
 * 0.4 dim set by showPanel, and sends a broadcast with the action "addilunEmojj".
 */
package com.garlara.secret.executor;

import android.content.Intent;
import android.view.WindowManager;
import android.widget.PopupWindow;

class EmojiPanelDismissListener implements PopupWindow.OnDismissListener {
    final EmojiPanelExecutor panel;

    EmojiPanelDismissListener(EmojiPanelExecutor panel) {
        this.panel = panel;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = panel.activity.getWindow().getAttributes();
        // Reads, edits and writes back the window attributes; changing lp alone does not apply
        // until setAttributes is called.
        lp.alpha = 1f;
        panel.activity.getWindow().setAttributes(lp);
        Intent broadcast = new Intent("addilunEmojj");
        panel.activity.sendBroadcast(broadcast);        
    }
}
