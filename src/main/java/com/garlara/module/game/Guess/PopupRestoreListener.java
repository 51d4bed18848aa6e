package com.garlara.module.game.Guess;

import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * On popup dismiss, restores the window's opacity and drawing, then restores the UI for the end of
 * the turn.
 */
class PopupRestoreListener implements PopupWindow.OnDismissListener {
    final GameGuessPrivateActivity.GameControl owner;
    final boolean flag;

    PopupRestoreListener(GameGuessPrivateActivity.GameControl gameControl, boolean isFullTurn) {
        this.owner = gameControl;
        this.flag = isFullTurn;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = this.owner.activity.hostActivity.getWindow().getAttributes();
        lp.alpha = 1.0f;
        this.owner.activity.hostActivity.getWindow().setAttributes(lp);
        this.owner.activity.drawView.invalidate();
        // The flag given at construction is passed through unchanged.
        this.owner.activity.restoreUIAfterTurnEnd(this.flag);
    }
}
