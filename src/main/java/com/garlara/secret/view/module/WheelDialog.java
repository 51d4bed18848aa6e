/*
 * Presents one or two string wheels in a dialog that has its own confirm button, and reports the
 * selected strings to a listener. The constructor inflates the layout and wires the button.
 * setAdapter fills the wheels and decides whether the right wheel is visible. show preselects
 * earlier values and displays the dialog. Confirming reads the text at each wheel's position,
 * calls the listener and dismisses. setAdapter should be called before show so that the
 * preselection has arrays to search.
 */
package com.garlara.secret.view.module;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garlara.secret.R;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class WheelDialog implements View.OnClickListener {
	private Activity context;
	private AlertDialog.Builder builder;
	/**
	 * Created from the builder by the first show call and then reused, so onClick can dismiss it.
	 */
	private AlertDialog dialog;
	private View viewRoot;
	private TextView tv_title;
	private View btn_confirm;
	private WheelView left_wheel;
	private WheelView right_wheel;
	/**
	 * Kept so show can find the position of an earlier value by searching these arrays.
	 */
	private String[] datas;
	private String[] datasRight;
	private ArrayWheelAdapter<String> adapter;
	private ArrayWheelAdapter<String> adapterRight;
	private OnConfirmClickListener onConfirmClickListener;
	
	public WheelDialog(Activity context){
		this.context = context;
		build();
	}
	
	private void build(){
		if(builder==null){
			builder = new AlertDialog.Builder(context);
		}
		initView();
		setListener();
		builder.setView(viewRoot);
	}
	
	private void initView() {
		viewRoot=LayoutInflater.from(context).inflate(R.layout.window_custom_wheel, null);
		tv_title = (TextView)viewRoot.findViewById(R.id.tv_title);
		btn_confirm=viewRoot.findViewById(R.id.btn_confirm);
		left_wheel=(WheelView)viewRoot.findViewById(R.id.left_wheel);
		right_wheel=(WheelView)viewRoot.findViewById(R.id.right_wheel);
		left_wheel.setWheelBackground(R.drawable.wheel_bg_holo);
		left_wheel.setWheelForeground(R.drawable.wheel_val_holo);
		left_wheel.setShadowColor(0,0,0);
		left_wheel.setVisibleItems(7);
		
		right_wheel.setWheelBackground(R.drawable.wheel_bg_holo);
		right_wheel.setWheelForeground(R.drawable.wheel_val_holo);
		right_wheel.setShadowColor(0,0,0);
		right_wheel.setVisibleItems(7);
	}
	
	private void setListener(){
		btn_confirm.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_confirm:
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
			}
			dialog.dismiss();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Can be called right after construction, since the title view is found when the constructor
	 * inflates the layout.
	 */
	public void setTitle(String text){
		tv_title.setText(text);
	}
	
	public void setAdapter(String[] datas,String[] datasRight){
		this.datas = datas;
		this.datasRight = datasRight;
		adapter = new ArrayWheelAdapter<String>(context, datas);
		adapter.setItemResource(R.layout.wheel_text_item);
		adapter.setItemTextResource(R.id.text);
		left_wheel.setViewAdapter(adapter);
		
		// The right wheel is shown only for non-empty data; empty data hides it and drops the
		// earlier right adapter, so confirm reports a null right value.
		if(datasRight!=null&&datasRight.length>0){
			right_wheel.setVisibility(View.VISIBLE);
			this.adapterRight = new ArrayWheelAdapter<String>(context, datasRight);
			adapterRight.setItemResource(R.layout.wheel_text_item);
			adapterRight.setItemTextResource(R.id.text);
			right_wheel.setViewAdapter(adapterRight);
		}else{
			right_wheel.setVisibility(View.GONE);
			this.adapterRight = null;
		}
	}

	public void show(String oldLeftValue,String oldRightValue){
		// Each labeled block moves its wheel to the first entry equal to the earlier value, and
		// breaking out of the label stops at that first match; for example "B" in {"A","B","B"}
		// selects position 1. A null, empty or unmatched value leaves the wheel where it was.
		left:if(oldLeftValue!=null&&!"".equals(oldLeftValue)&&datas!=null&&datas.length>0){
			for (int i = 0; i < datas.length; i++) {
				String data=datas[i];
				if(oldLeftValue.equals(data)){
					left_wheel.setCurrentItem(i);
					break left;
				}
			}
		}
		
		right:if(oldRightValue!=null&&!"".equals(oldRightValue)&&datasRight!=null&&datasRight.length>0){
			for (int i = 0; i < datasRight.length; i++) {
				String data=datasRight[i];
				if(oldRightValue.equals(data)){
					right_wheel.setCurrentItem(i);
					break right;
				}
			}
		}
		// The first call creates the dialog from the builder; later calls show that same dialog,
		// which onClick dismisses.
		if(dialog==null){
			dialog = builder.show();
		}else{
			dialog.show();
		}
	}
	
	/**
	 * A wheel whose adapter is unset gives null, for example the right value when setAdapter got
	 * an empty right array.
	 */
	public interface OnConfirmClickListener{
		public void onConfirm(String leftValue,String rightValue);
	}
	
	public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
		this.onConfirmClickListener = onConfirmClickListener;
	}
}
