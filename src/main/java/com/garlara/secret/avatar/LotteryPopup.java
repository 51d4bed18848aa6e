/*
 * Shows an image loaded from a URL in a transparent, focusable PopupWindow centered on the
 * activity's window. The window and its ImageView are built once in the constructor. showLottery
 * loads the image and shows the window.
 */
package com.garlara.secret.avatar;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;

public class LotteryPopup {

	private Activity activity;
	
	private PopupWindow popupWindow;
	
	private ImageView lotteryImage;
	
	private View contentView;

	public LotteryPopup(Activity activity) {
		this.activity = activity;
		initView();
	}

	private void initView() {
		contentView=LayoutInflater.from(activity).inflate(R.layout.window_lottery, null);
		popupWindow = new PopupWindow(contentView);
		popupWindow.setWindowLayoutMode(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		popupWindow.setAnimationStyle(R.style.popwin_userinfo_anim_style);
		ColorDrawable dw = new ColorDrawable(0);
		popupWindow.setBackgroundDrawable(dw);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.update();
		lotteryImage = (ImageView) contentView.findViewById(R.id.iv_lottery);
	}

	public void showLottery(String avatarUrl ) {
		// A null or empty URL shows nothing.
		if (!TextUtils.isEmpty(avatarUrl)) {
			ImageUtils.displayImage(activity, avatarUrl, lotteryImage);
			// The root view of the content frame serves only as the anchor for showAtLocation.
			// With both center gravities and offsets of 0,0, the popup sits in the middle of the
			// window.
			View parent = activity.findViewById(android.R.id.content).getRootView();
			popupWindow.showAtLocation(parent, Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL , 0, 0);
		}
	}
}
