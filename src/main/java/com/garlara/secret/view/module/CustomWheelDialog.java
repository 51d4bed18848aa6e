/*
 * Builds an AlertDialog around a single WheelView of strings and hands the chosen string back
 * through a callback. setAdapter must supply the items before show(). show() then sets the
 * buttons, moves the wheel to the old value and shows a fresh dialog from the shared builder.
 */
package com.garlara.secret.view.module;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garlara.secret.R;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * 滚轮选择的Dialog
 * 
 */
public class CustomWheelDialog {
	private Context context;
	private LayoutInflater inflater;

	private AlertDialog.Builder dialog;
	private View viewRoot;
	private WheelView wheel;
	private ArrayWheelAdapter<String> adapter;
	private String[] datas;
	private OnConfirmClickListener onConfirmClickListener;
	
	public CustomWheelDialog(Context context) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
		build();
	}

	public AlertDialog.Builder getDialog() {
		return dialog;
	}

	public WheelView getWheel() {
		return wheel;
	}

	/** 构造dialog的view */
	private void build() {
		if (dialog == null) {
			dialog = new AlertDialog.Builder(context);
		} 
		initView();
		initData();
		dialog.setView(viewRoot);
	}

	private void initView() {
		viewRoot = inflater.inflate(R.layout.dialog_custom_wheel, null);
		wheel = (WheelView) viewRoot.findViewById(R.id.wheel);
		wheel.setWheelBackground(R.drawable.wheel_bg_holo);
		wheel.setWheelForeground(R.drawable.wheel_val_holo);
		wheel.setShadowColor(0, 0, 0);
	}
	
	private void initData(){

	}
	
	public void show(String oldValue,OnConfirmClickListener confirmClickListener) {
		onConfirmClickListener = confirmClickListener;
		// Each show() replaces the builder's buttons, so only the listener passed in the latest
		// call is used.
		dialog.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            	// Nothing is reported unless setAdapter has run. The reported value is the text of
            	// whichever item the wheel rests on.
            	if(onConfirmClickListener!=null&&adapter!=null){
            		String value = adapter.getItemText(wheel.getCurrentItem()).toString();
            		onConfirmClickListener.onConfirm(value);
            	}
            	dialog.dismiss();
            }
        });
        dialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            	dialog.dismiss();
            }
        });
        // Preselects the first item equal to oldValue. A null, empty or unmatched value leaves the
        // wheel where it was, including a position kept from an earlier show().
        if(oldValue!=null&&!"".equals(oldValue)&&datas!=null&&datas.length>0){
        	for(int i = 0; i < datas.length; i++){
        		String data = datas[i];
        		if(oldValue.equals(data)){
        			wheel.setCurrentItem(i);
        			break;
        		}
        	}
        }
		// Each call builds a new dialog from the same view, so it leaves the previous one first.
		if (viewRoot.getParent() instanceof ViewGroup) {
			((ViewGroup) viewRoot.getParent()).removeView(viewRoot);
		}
		dialog.show();
	}
	
	/**
	 * Keeps datas for the preselection in show(). Calling it again swaps the wheel's items.
	 */
	public void setAdapter(String[] datas){
		this.datas = datas;
		adapter = new ArrayWheelAdapter<String>(context, datas);
		adapter.setItemResource(R.layout.wheel_text_item);
	    adapter.setItemTextResource(R.id.text);
	    wheel.setViewAdapter(adapter);
	}
	
	public interface OnConfirmClickListener{
		public void onConfirm(String value);
	}
}
