/*
 * Restores the host window to full opacity when a popup closes: it reads the activity window's
 * attributes, sets alpha to 1 and writes them back so the change applies.
 */
package com.garlara.secret.fragment;

import android.view.WindowManager;
import android.widget.PopupWindow;

class CardPopupDismissListener implements PopupWindow.OnDismissListener {
    private final CoverFlowCallback owner;

    CardPopupDismissListener(CoverFlowCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = owner.fragment.activity.getWindow()
                .getAttributes();
        lp.alpha = 1f;
        owner.fragment.activity.getWindow().setAttributes(lp);
    }
}
