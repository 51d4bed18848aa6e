/*
 * Sets the host window's alpha back to 1.0, full opacity, when the popup this listens to is
 * dismissed.
 */
package com.garlara.secret;

import android.view.WindowManager;
import android.widget.PopupWindow;

class LevelDismissListener implements PopupWindow.OnDismissListener {
    final FrontActivity activity;

    LevelDismissListener(FrontActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // The attributes are changed and then set back on the window, because the new alpha only
        // takes effect once they are applied.
        WindowManager.LayoutParams params = this.activity.hostActivity.getWindow().getAttributes();
        params.alpha = 1.0F;
        this.activity.hostActivity.getWindow().setAttributes(params);
    }
}
