/*
 * Dismisses the panel's popup when the close icon is tapped, which runs EmojiPanelDismissListener
 * to undim the window and send its broadcast.
 */
package com.garlara.secret.executor;

import android.view.View;

class EmojiCloseClickListener implements View.OnClickListener {
    final EmojiPanelExecutor panel;

    EmojiCloseClickListener(EmojiPanelExecutor panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.popupWindow.dismiss();
    }
}
