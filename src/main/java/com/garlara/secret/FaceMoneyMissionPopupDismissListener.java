/*
 * When the popup window closes, sets FaceMoneyMissionActivity's window alpha back to fully opaque.
 */
package com.garlara.secret;

import android.view.WindowManager;
import android.widget.PopupWindow;

class FaceMoneyMissionPopupDismissListener implements PopupWindow.OnDismissListener {
	FaceMoneyMissionPopupDismissListener(FaceMoneyMissionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		// 弹窗关闭后恢复窗口透明度
		WindowManager.LayoutParams lp = activity.activity.getWindow()
				.getAttributes();
		lp.alpha = 1f;
		// Changing the field alone does not change the window; setAttributes applies it.
		activity.activity.getWindow().setAttributes(lp);
	}
	
	final FaceMoneyMissionActivity activity;
}
