/*
 * On dismissal, restores the activity window alpha to 1 like the other dismiss listeners, and also
 * clears the panel's UI handler queue so nothing still queued there runs after the popup closes.
 */
package com.garlara.chat;

import android.view.WindowManager;
import android.widget.PopupWindow;

class DimResetHandlerDismissListener implements PopupWindow.OnDismissListener {

    final ChatSidePanel owner;

    DimResetHandlerDismissListener(ChatSidePanel owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = this.owner.activity.getWindow().getAttributes();
        lp.alpha = 1f;
        this.owner.activity.getWindow().setAttributes(lp);
        // A null token makes the Handler remove every pending callback and message, not just those
        // posted for this popup.
        this.owner.uiHandler.removeCallbacksAndMessages(null);
    }

}
