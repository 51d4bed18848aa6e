/*
 * Restores the activity window to full opacity when the alert popup closes, undoing the 0.4
 * dimming that showAlertPopup applies before showing it.
 */
package com.garlara.secret.executor;

import android.view.WindowManager;
import android.widget.PopupWindow;

	class AlertDismissListener implements PopupWindow.OnDismissListener {
	final LuckyMoneyPopups owner;
	AlertDismissListener(LuckyMoneyPopups owner){this.owner=owner;}
		@Override
		public void onDismiss() {
			WindowManager.LayoutParams lp = owner.activity.getWindow()
					.getAttributes();
			lp.alpha = 1f;
			owner.activity.getWindow().setAttributes(lp);

		}
	}
