/*
 * Shows one image in a transparent popup that closes on an outside touch, placed above or below an
 * anchor view and centered across the screen width. The constructor inflates the layout and sets
 * up the PopupWindow once. After that, show and showDown swap the image and position the window
 * from the anchor's on-screen coordinates and the content's measured size.
 */
package com.garlara.secret.view.module;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.garlara.secret.R;
import com.garlara.secret.util.Client;

public class ImageFaqWindow {
	private PopupWindow window;
	
	private Context context;
	private ImageView image;
	private View viewRoot;
	
	public ImageFaqWindow(Context context) {
		this.context = context;
		initView();
	}
	
	private void initView(){
		viewRoot = LayoutInflater.from(context).inflate(R.layout.window_imagefaq, null);
		window = new PopupWindow(viewRoot);
		window.setWindowLayoutMode(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		window.setAnimationStyle(R.style.popwin_userinfo_anim_style);
		ColorDrawable dw = new ColorDrawable(0x00000000);
		window.setBackgroundDrawable(dw);
		window.setOutsideTouchable(true);
		window.setFocusable(true);
		window.update();
		
		image = (ImageView) viewRoot.findViewById(R.id.image);
	}
	
	/**
	 * A resId of zero or less keeps the current image. If the window is already showing, only the
	 * image changes and the window stays where it is.
	 */
	public void show(View locationView ,int resId){
		if (resId > 0) {
			image.setImageResource(resId);
		}
		
		if (window != null && !window.isShowing()) {
			int[] location = new int[2];
			locationView.getLocationOnScreen(location);
			// Measuring with unspecified specs gives the content's natural size before it has ever
			// been laid out.
			viewRoot.measure(0,0);
			// place the window just above the anchor view, centered horizontally
			int y = location[1] - viewRoot.getMeasuredHeight() - 20;
			// x centers the content across Client.screenWidth: a screen 1080 wide and content 400
			// wide give x = 340.
			int x = (Client.screenWidth - viewRoot.getMeasuredWidth())/2;
			window.showAtLocation(locationView, Gravity.NO_GRAVITY, x, y);
		}
	}
	
	public void showDown(View locationView ,int resId){
		if (resId > 0) {
			image.setImageResource(resId);
		}
		
		if (window != null && !window.isShowing()) {
			int[] location = new int[2];
			locationView.getLocationOnScreen(location);
			viewRoot.measure(0, 0);
			// The anchor is measured too, so its height can place the popup 20 pixels below the
			// anchor's top edge plus that height.
			locationView.measure(0, 0);
			int y = location[1] + locationView.getMeasuredHeight() + 20;
			int x = (Client.screenWidth - viewRoot.getMeasuredWidth())/2;
			window.showAtLocation(locationView, Gravity.NO_GRAVITY, x, y);
		}
	}
}
