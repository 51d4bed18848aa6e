package com.garlara.module.game.Guess;

import android.view.WindowManager;
import android.widget.PopupWindow;

import java.util.List;

/**
 * Runs when the answer popup closes after new options came in: restores full window opacity,
 * redraws the board, starts the pick timeout, then shows the options.
 */
class OptionsDismissListener implements PopupWindow.OnDismissListener {
    final GameGuessPrivateActivity.GameControl owner;
    final List options;
    final boolean forceRefresh;

    OptionsDismissListener(GameGuessPrivateActivity.GameControl gameControl, List options, boolean forceRefresh) {
        this.owner = gameControl;
        this.options = options;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void onDismiss() {
        // The alpha is set back to 1.0 here, so the dim applied when the popup opened is undone.
        WindowManager.LayoutParams lp = owner.activity.hostActivity.getWindow().getAttributes();
        lp.alpha = 1.0f;
        owner.activity.hostActivity.getWindow().setAttributes(lp);
        owner.activity.drawView.invalidate();
        owner.activity.gameController.scheduleAnswerTimeout();
        owner.activity.showOptions(options, forceRefresh);
    }
}
