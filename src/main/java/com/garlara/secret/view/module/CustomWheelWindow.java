/*
 * Shows a centered popup with a left wheel and an optional right wheel of strings, and returns
 * both chosen strings through a listener. setAdapter always fills the left wheel. Only when the
 * right data is non-empty does it make the right wheel visible and fill it. show() then preselects
 * earlier values and places the popup over the activity root, and the confirm button reads each
 * wheel's current text and dismisses the popup.
 */
package com.garlara.secret.view.module;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garlara.secret.R;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * 滚轮选择的Window
 * 
 */
public class CustomWheelWindow implements OnClickListener{
	private Activity context;
	private TextView tv_title;
	private View viewRoot;
	private PopupWindow window;
	//确定
	private View btn_confirm;
	//左滚轮
	private WheelView left_wheel;
	//右滚轮
	private WheelView right_wheel;
	private ArrayWheelAdapter<String> adapter;
	private ArrayWheelAdapter<String> adapterRight;
	private String[] datas;
	private String[] datasRight;
	private OnConfirmClickListener onConfirmClickListener;
	
	public CustomWheelWindow(Activity context) {
		super();
		this.context = context;
		initView();
		setListener();
	}
	
	private void initView(){
		viewRoot = LayoutInflater.from(context).inflate(R.layout.window_custom_wheel, null);
		tv_title = (TextView) viewRoot.findViewById(R.id.tv_title);
		btn_confirm = viewRoot.findViewById(R.id.btn_confirm);
		left_wheel = (WheelView) viewRoot.findViewById(R.id.left_wheel);
		right_wheel = (WheelView) viewRoot.findViewById(R.id.right_wheel);
		left_wheel.setWheelBackground(R.drawable.wheel_bg_holo);
		left_wheel.setWheelForeground(R.drawable.wheel_val_holo);
		left_wheel.setShadowColor(0, 0, 0);
		right_wheel.setWheelBackground(R.drawable.wheel_bg_holo);
		right_wheel.setWheelForeground(R.drawable.wheel_val_holo);
		right_wheel.setShadowColor(0, 0, 0);
		// The popup is built once in the constructor and reused by every show(). Nothing clears it
		// on dismiss.
		window = new PopupWindow(viewRoot);
		window.setWindowLayoutMode(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		ColorDrawable dw = new ColorDrawable(0x0);
		window.setBackgroundDrawable(dw);
		// Outside touches and focus are both enabled, so closing by tapping outside or pressing
		// back skips the listener.
		window.setOutsideTouchable(true);
		window.setFocusable(true);
		window.update();
	}
	
	private void setListener(){
		btn_confirm.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_confirm:
			// Without a listener the confirm button does nothing and does not even close the
			// popup. A wheel without an adapter reports null, so a setup with only the left wheel
			// passes null as rightValue.
			if(onConfirmClickListener!=null){
				String leftValue = null;
				String rightValue = null;
				if(adapter!=null){
					leftValue = adapter.getItemText(left_wheel.getCurrentItem()).toString();
				}
				if(adapterRight!=null){
					rightValue = adapterRight.getItemText(right_wheel.getCurrentItem()).toString();
				}
        		onConfirmClickListener.onConfirm(leftValue,rightValue);
        		window.dismiss();
        	}
			break;
		}
	}
	
	public void setAdapter(String[] datas,String[] datasRight){
		this.datas = datas;
		this.datasRight = datasRight;
		adapter = new ArrayWheelAdapter<String>(context, datas);
		adapter.setItemResource(R.layout.wheel_text_item);
	    adapter.setItemTextResource(R.id.text);
	    left_wheel.setViewAdapter(adapter);
	    //右边的滚轮
	    if(datasRight!=null&&datasRight.length>0){
	    	right_wheel.setVisibility(View.VISIBLE);
	    	adapterRight = new ArrayWheelAdapter<String>(context, datasRight);
			adapterRight.setItemResource(R.layout.wheel_text_item);
		    adapterRight.setItemTextResource(R.id.text);
		    right_wheel.setViewAdapter(adapterRight);
	    }
	}
	
	public void show(String oldLeftValue, String oldRightValue){
		// Each wheel moves to the first item equal to its old value. Null, empty or unmatched
		// values leave that wheel unchanged.
		if(oldLeftValue!=null&&!"".equals(oldLeftValue)&&datas!=null&&datas.length>0){
        	for(int i = 0; i < datas.length; i++){
        		String data = datas[i];
        		if(oldLeftValue.equals(data)){
        			left_wheel.setCurrentItem(i);
        			break;
        		}
        	}
        }
		if(oldRightValue!=null&&!"".equals(oldRightValue)&&datasRight!=null&&datasRight.length>0){
        	for(int i = 0; i < datasRight.length; i++){
        		String data = datasRight[i];
        		if(oldRightValue.equals(data)){
        			right_wheel.setCurrentItem(i);
        			break;
        		}
        	}
        }
		// Anchoring on the root view centers the popup over the whole activity window.
		View contentView = context.findViewById(android.R.id.content).getRootView();  
		window.showAtLocation(contentView, Gravity.CENTER, 0, 0);
	}
	
	public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
		this.onConfirmClickListener = onConfirmClickListener;
	}

	public interface OnConfirmClickListener{
		public void onConfirm(String leftValue,String rightValue);
	}
	
}
