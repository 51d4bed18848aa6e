/*
 * When the path popup closes, sets the host window back to alpha 1.0. It then clears the drawing
 * view, so the canvas is empty afterwards.
 */
package com.garlara.module.game.Guess;

import android.view.WindowManager;
import android.widget.PopupWindow;

class PathDismissListener implements PopupWindow.OnDismissListener {

    final GameGuessPrivateActivity activity;

    PathDismissListener(final GameGuessPrivateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        final WindowManager.LayoutParams attributes = activity.hostActivity.getWindow().getAttributes();
        attributes.alpha = 1.0f;
        activity.hostActivity.getWindow().setAttributes(attributes);
        activity.drawView.clear();
    }
}
