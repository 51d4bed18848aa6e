/*
 * Undoes the dimming PlainPopup applies in setContentView by setting the activity window's alpha
 * back to 1 when the popup closes. No selection is reported.
 */
package com.garlara.secret.avatar;

import android.view.WindowManager;
import android.widget.PopupWindow;

class PlainDismissListener implements PopupWindow.OnDismissListener {
	final PlainPopup host;

	PlainDismissListener(PlainPopup host) {
		this.host = host;
	}

	@Override
	public void onDismiss() {
		// Reset background dimming
		WindowManager.LayoutParams layoutParams = host.activity.getWindow().getAttributes();
		layoutParams.alpha = 1f;
		host.activity.getWindow().setAttributes(layoutParams);
	}
}
