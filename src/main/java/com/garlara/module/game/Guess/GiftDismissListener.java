/*
 * When the gift popup closes, returns the host activity's window to full opacity (alpha 1.0). It
 * writes the changed attributes back with setAttributes so the window applies the new value.
 */
package com.garlara.module.game.Guess;

import android.view.WindowManager;
import android.widget.PopupWindow;

class GiftDismissListener
        implements PopupWindow.OnDismissListener {

    final GameGuessPrivateActivity activity;

    GiftDismissListener(final GameGuessPrivateActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        final WindowManager.LayoutParams attributes = activity.hostActivity.getWindow().getAttributes();
        attributes.alpha = 1.0f;
        activity.hostActivity.getWindow().setAttributes(attributes);
    }
}
