/*
 * Shows one image in a transparent, focusable PopupWindow placed just above or just below an
 * anchor view and centered across UserSession.displayWidth. The window and its ImageView are built
 * once in the constructor. Each show call may swap the image and then places the window, and it
 * does nothing more while the window is already showing.
 */
package com.garlara.secret.avatar;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.garlara.secret.R;
import com.garlara.secret.api.UserSession;

public class ImageFaqPopup {

	private PopupWindow popupWindow;
	private Context context;
	private View contentView;
	private ImageView imageView;

	public ImageFaqPopup(Context context) {
		this.context = context;
		initView();
	}

	private void initView() {
		contentView = LayoutInflater.from(context).inflate(
				R.layout.window_imagefaq, null);
		popupWindow = new PopupWindow(contentView);
		popupWindow.setWindowLayoutMode(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		popupWindow.setAnimationStyle(R.style.popwin_userinfo_anim_style);
		// A transparent background drawable, together with setOutsideTouchable, lets touches
		// outside the popup dismiss it.
		ColorDrawable dw = new ColorDrawable(0);
		popupWindow.setBackgroundDrawable(dw);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.update();
		imageView = (ImageView) contentView.findViewById(R.id.image);
	}

	/** The guide picture over the anchor, as for the bar at the bottom of the chat. */
	public void showGuide(View anchor, int imageRes) {
		showAbove(anchor, imageRes);
	}

	public void showAbove(View anchor, int imageRes) {
		// A zero or negative imageRes keeps whatever image was shown last.
		if (imageRes > 0) {
			imageView.setImageResource(imageRes);
		}
		if (popupWindow != null && !popupWindow.isShowing()) {
			int location[] = new int[2];
			anchor.getLocationOnScreen(location);
			// Measuring with 0 specs (unspecified) gives the wrapped content size before the
			// window has ever been laid out.
			contentView.measure(0, 0);
			// This leaves a 20 px gap above the anchor's top edge. For example, an anchor at y
			// 1000 and a popup 200 px tall put the popup at y 780.
			int ypos = location[1] - contentView.getMeasuredHeight() - 20;
			// Centering subtracts the popup width from UserSession.displayWidth and halves it; e.g.
			// 720 and 300 give x = 210.
			int xoff = (UserSession.displayWidth - contentView.getMeasuredWidth()) / 2;
			popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xoff, ypos);
		}
	}

	public void showBelow(View anchor, int imageRes) {
		if (imageRes > 0) {
			imageView.setImageResource(imageRes);
		}
		if (popupWindow != null && !popupWindow.isShowing()) {
			int location[] = new int[2];
			anchor.getLocationOnScreen(location);
			contentView.measure(0, 0);
			// The anchor is measured too so that its height is known. The popup then starts 20 px
			// below the anchor's bottom edge.
			anchor.measure(0, 0);
			int ypos = location[1] + anchor.getMeasuredHeight() + 20;
			
			int xoff = (UserSession.displayWidth - contentView.getMeasuredWidth()) / 2;
			popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xoff, ypos);
		}
	}

}
