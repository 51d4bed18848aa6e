/*
 * When the rule popup closes, puts the host activity window's alpha back to 1.0. The change is
 * written back through setAttributes, since the window only applies attributes passed that way.
 */
package com.garlara.module.game.Guess;

import android.view.WindowManager;
import android.widget.PopupWindow;

class RulePopupDismissListener implements PopupWindow.OnDismissListener {

    final GameGuessPrivateActivity activity;

    RulePopupDismissListener(final GameGuessPrivateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        final WindowManager.LayoutParams params = activity.hostActivity.getWindow().getAttributes();
        params.alpha = 1.0f;
        activity.hostActivity.getWindow().setAttributes(params);
    }
}
