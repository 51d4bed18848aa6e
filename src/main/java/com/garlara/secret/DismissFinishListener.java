/*
 * Restores the host window's opacity when its popup closes and then finishes the guessing
 * activity.
 */
package com.garlara.secret;

import android.view.WindowManager;
import android.widget.PopupWindow;

class DismissFinishListener implements PopupWindow.OnDismissListener {
    final GameGusessActivity activity;

    DismissFinishListener(GameGusessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams attributes = this.activity.activity.getWindow().getAttributes();
        attributes.alpha = 1.0F;
        this.activity.activity.getWindow().setAttributes(attributes);
        // Runs after the alpha is restored, so the window is opaque again even as the activity
        // closes.
        this.activity.finish();
    }
}
