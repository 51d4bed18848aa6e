/*
 * Shows an image loaded from a URI in a transparent popup centered on the activity's window. The
 * window is set up once in the constructor. Each show call with a non-empty URI loads the image
 * through Tookit.display and opens the popup.
 */
package com.garlara.secret.view.module;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.garlara.framework.util.Tookit;
import com.garlara.secret.R;

public class LotteryWindow{
	private PopupWindow window;
	
	private Activity context;
	private ImageView image;
	private View viewRoot;
	
	public LotteryWindow(Activity context) {
		this.context = context;
		initView();
	}
	
	private void initView(){
		viewRoot = LayoutInflater.from(context).inflate(R.layout.window_lottery, null);
		window = new PopupWindow(viewRoot);
		window.setWindowLayoutMode(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		window.setAnimationStyle(R.style.popwin_userinfo_anim_style);
		ColorDrawable dw = new ColorDrawable(0x00000000);
		window.setBackgroundDrawable(dw);
		window.setOutsideTouchable(true);
		window.setFocusable(true);
		window.update();
		image = (ImageView) viewRoot.findViewById(R.id.iv_lottery);
	}

	public void show(String uri){
		// An empty or null URI does nothing, and any popup already shown stays as it is.
		if (!TextUtils.isEmpty(uri)) {
			Tookit.display(context, uri, image);
			// The root of the activity's content view gives the window the popup attaches to.
			// Gravity.CENTER with zero offsets centers the popup on it.
			View contentView = context.findViewById(android.R.id.content).getRootView();
			window.showAtLocation(contentView, Gravity.CENTER,0, 0);
		}
	}
}
