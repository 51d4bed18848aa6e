/*
 * Wraps a caller-supplied view in a centered popup that dims the host activity. create() must run
 * before show(). It dims the activity at once, and the dismiss listener restores full opacity.
 */
package com.garlara.secret.view.module;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.garlara.secret.R;

public class CustomWindow{
	private View viewRoot;
	private Activity context;
	private PopupWindow window;
	public CustomWindow(Activity context) {
		super();
		this.context = context;
	}
	
	public void create(View viewRoot){
		this.viewRoot = viewRoot;
		window = new PopupWindow(viewRoot);
		window.setWindowLayoutMode(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// 不设定Popupwindow宽高，则默认是全屏 popupWindow弹出动画
		window.setAnimationStyle(R.style.popwin_userinfo_anim_style);
		// 背景
		ColorDrawable dw = new ColorDrawable(0x00000000);  
		window.setBackgroundDrawable(dw);  
		// 点击外面是否可以让它消失
		window.setOutsideTouchable(true);
		// 必须设置否则控件不会响应
		window.setFocusable(true);
		
        // Because dimming happens here, the activity stays at 0.4 alpha from create() until the
        // popup is shown and then dismissed.
        android.view.WindowManager.LayoutParams lp = context.getWindow().getAttributes();  
        lp.alpha = 0.4f;  
        context.getWindow().setAttributes(lp);
		window.update();
		window.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = context.getWindow().getAttributes();  
		        lp.alpha = 1f;  
		        context.getWindow().setAttributes(lp);
			}
		});
	}
	
	public void show(){
		if(!context.isFinishing()){
			View contentView = context.findViewById(android.R.id.content).getRootView();  
			// A show() call while the popup is already visible, or before create(), is ignored.
			if(window != null && !window.isShowing()){
				window.showAtLocation(contentView, Gravity.CENTER, 0, 0);
			}
		}
	}
	
	public void hide(){
		if(window != null && window.isShowing()){
			window.dismiss();
			// After hiding, show() does nothing until create() builds a new popup.
			window = null;
		}
	}
}
