/*
 * Sets the activity window back to full opacity when the mission popup closes, undoing the 0.4
 * dimming from showMissionPopup.
 */
package com.garlara.secret.executor;

import android.view.WindowManager;
import android.widget.PopupWindow;

class MissionDismissListener implements PopupWindow.OnDismissListener {
	final LuckyMoneyPopups owner;
	MissionDismissListener(LuckyMoneyPopups o){owner=o;}
		@Override
		public void onDismiss() {
			WindowManager.LayoutParams lp = owner.activity.getWindow()
					.getAttributes();
			lp.alpha = 1f;
			owner.activity.getWindow().setAttributes(lp);

		}
	}
