/*
 * Sets the activity window back to full opacity when the receive popup closes, undoing the 0.4
 * dimming from showReceivePopup.
 */
package com.garlara.secret.executor;

import android.view.WindowManager;
import android.widget.PopupWindow;

class ReceiveDismissListener implements PopupWindow.OnDismissListener {
	final LuckyMoneyPopups owner;
	ReceiveDismissListener(LuckyMoneyPopups o){owner=o;}
		@Override
		public void onDismiss() {
			WindowManager.LayoutParams lp = owner.activity.getWindow()
					.getAttributes();
			lp.alpha = 1f;
			owner.activity.getWindow().setAttributes(lp);

		}
	}
