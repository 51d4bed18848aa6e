/*
 * Restores the host window's alpha to fully opaque when the popup it is attached to is dismissed.
 */
package com.garlara.secret;

import android.view.WindowManager;
import android.widget.PopupWindow;

class DismissAlphaResetListener implements PopupWindow.OnDismissListener {
    final GameGusessActivity activity;

    DismissAlphaResetListener(GameGusessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // The attributes object is changed and then set back on the window; changing alpha alone
        // does not reach the window until setAttributes runs.
        WindowManager.LayoutParams attributes = this.activity.activity.getWindow().getAttributes();
        attributes.alpha = 1.0F;
        this.activity.activity.getWindow().setAttributes(attributes);
    }
}
