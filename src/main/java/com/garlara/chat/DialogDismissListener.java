/*
 * When the popup is dismissed, sets the host window's alpha back to 1 so the window is fully
 * opaque again.
 */
package com.garlara.chat;

import android.view.WindowManager;
import android.widget.PopupWindow;

class DialogDismissListener implements PopupWindow.OnDismissListener {
    final ChatSidePanel owner;

    DialogDismissListener(ChatSidePanel chatSidePanel) {
        this.owner = chatSidePanel;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = owner.hostActivity.getWindow().getAttributes();
        lp.alpha = 1f;
        // The changed params take effect only once they are written back to the window.
        owner.hostActivity.getWindow().setAttributes(lp);
    }
}
