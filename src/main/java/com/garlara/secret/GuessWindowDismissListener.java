/*
 * Popup dismiss listener that sets the host window's alpha back to 1.0, fully opaque;
 * setAttributes is the call that applies the changed value to the window.
 */
package com.garlara.secret;

import android.view.WindowManager;
import android.widget.PopupWindow;

class GuessWindowDismissListener implements PopupWindow.OnDismissListener {
    final GameGusessActivity activity;

    GuessWindowDismissListener(GameGusessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams params = activity.activity.getWindow().getAttributes();
        params.alpha = 1.0f;
        activity.activity.getWindow().setAttributes(params);
    }
}
