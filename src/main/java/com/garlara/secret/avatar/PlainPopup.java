package com.garlara.secret.avatar;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.garlara.secret.R;

/**
 * A simple popup window wrapper for displaying custom content.
 * Handles animation, background dimming, and dismiss listeners.
 */
public class PlainPopup {

	Activity activity;
	private PopupWindow popupWindow;
	private View contentView;

	public PlainPopup(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Set the content view for the popup
	 * @param contentView The view to display
	 */
	public void setContentView(View contentView) {
		// Each call builds a new window and dims the activity immediately, before show().
		this.contentView = contentView;
		popupWindow = new PopupWindow(contentView);
		popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setAnimationStyle(R.style.popwin_userinfo_anim_style);
		ColorDrawable backgroundDrawable = new ColorDrawable(0x00000000);
		popupWindow.setBackgroundDrawable(backgroundDrawable);
		// Outside touches dismiss, which triggers the undim listener.
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);

		// Dim the background
		WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
		layoutParams.alpha = 0.4f;
		activity.getWindow().setAttributes(layoutParams);
		popupWindow.update();

		// Restore background on dismiss
		popupWindow.setOnDismissListener(new PlainDismissListener(this));
	}

	/**
	 * Display the popup
	 */
	public void show() {
		if (activity.isFinishing()) {
			return;
		}
		View parent = activity.findViewById(android.R.id.content).getRootView();
		// No effect if content was never set or after dismiss() nulled the window.
		if (popupWindow != null && !popupWindow.isShowing()) {
			popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
		}
	}

	/**
	 * Dismiss the popup
	 */
	public void stop() {
		dismiss();
	}

	public void dismiss() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			// After dismiss a new setContentView call is needed before showing again.
			popupWindow = null;
		}
	}
}
