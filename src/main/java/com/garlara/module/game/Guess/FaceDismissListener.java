/*
 * When the face popup closes, sets the host window's alpha back to 1.0, fully opaque. The
 * attributes are read, changed and written back with setAttributes so the window applies the new
 * value.
 */
package com.garlara.module.game.Guess;

import android.view.WindowManager;
import android.widget.PopupWindow;

class FaceDismissListener implements PopupWindow.OnDismissListener {

    final  GameGuessPrivateActivity activity;

    FaceDismissListener(final GameGuessPrivateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        final WindowManager.LayoutParams attributes = activity.hostActivity.getWindow().getAttributes();
        attributes.alpha = 1.0f;
        activity.hostActivity.getWindow().setAttributes(attributes);
    }
}
