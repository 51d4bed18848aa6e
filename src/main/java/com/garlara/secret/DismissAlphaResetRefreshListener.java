/*
 * Restores the host window's opacity when its popup closes and, for the painter only, requests the
 * round's users again.
 */
package com.garlara.secret;

import android.view.WindowManager;
import android.widget.PopupWindow;

class DismissAlphaResetRefreshListener implements PopupWindow.OnDismissListener {
    final GameGusessActivity activity;

    DismissAlphaResetRefreshListener(GameGusessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams attributes = this.activity.activity.getWindow().getAttributes();
        attributes.alpha = 1.0F;
        this.activity.activity.getWindow().setAttributes(attributes);
        // Players who are not painting only get the opacity reset.
        if(this.activity.isPainter){
            activity.requestRoundUsers();
        }
    }
}
