/*
 * Runs when the result popup closes. It restores the window alpha to 1.0 and clears the drawing
 * canvas; the painter then requests the next round's users, and when closeAfter is set the final
 * grades are requested as well.
 */
package com.garlara.secret;

import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 弹窗关闭
 */
class GuessPopupDismissListener implements PopupWindow.OnDismissListener {
    final GameGusessActivity activity;
    final boolean closeAfter;

    GuessPopupDismissListener(GameGusessActivity activity, boolean closeAfter) {
        this.activity = activity;
        this.closeAfter = closeAfter;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams params = activity.activity.getWindow().getAttributes();
        params.alpha = 1.0f;
        activity.activity.getWindow().setAttributes(params);
        activity.drawView.clearCanvas();
        if (activity.isPainter) {
            activity.requestRoundUsers();
        }
        if (closeAfter) {
            activity.requestFinalGrades();
        }
    }
}
