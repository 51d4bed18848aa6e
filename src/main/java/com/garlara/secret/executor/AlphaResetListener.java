/*
 * Puts the host activity's window back to full opacity, alpha 1f, when a LuckyMoneyPopups popup is
 * dismissed.
 */
package com.garlara.secret.executor;

import android.view.WindowManager;
import android.widget.PopupWindow;

class AlphaResetListener implements PopupWindow.OnDismissListener {

	final LuckyMoneyPopups popup;

    AlphaResetListener(LuckyMoneyPopups popup) {
        this.popup = popup;
    }

    @Override
	public void onDismiss() {
    	WindowManager.LayoutParams lp = popup.activity.getWindow().getAttributes();
		lp.alpha = 1f;
		// Changing lp alone is not enough; setAttributes makes the window apply the new alpha.
		popup.activity.getWindow().setAttributes(lp);
	}
	
}
