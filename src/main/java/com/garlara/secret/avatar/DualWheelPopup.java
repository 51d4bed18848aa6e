package com.garlara.secret.avatar;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garlara.secret.R;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * A popup window with two wheels for selecting paired values.
 */
public class DualWheelPopup implements View.OnClickListener {

	/**
	 * Callback interface for dual selection events
	 */
	public interface DualSelectListener {
		/**
		 * Invoked when both wheel selections are confirmed
		 * @param leftValue Selected value from left wheel
		 * @param rightValue Selected value from right wheel
		 */
		void onDualSelected(String leftValue, String rightValue);
	}

	/**
	 * Left and right wheels are independent; the right one is optional.
	 */
	private WheelView leftWheel;
	private WheelView rightWheel;
	private TextView titleText;
	private View confirmButton;
	private ArrayWheelAdapter<String> leftAdapter;
	private ArrayWheelAdapter<String> rightAdapter;
	private PopupWindow popupWindow;
	private String[] leftItems;
	private String[] rightItems;
	private DualSelectListener listener;

	private Activity activity;
	private View contentView;

	public DualWheelPopup(Activity activity) {
		this.activity = activity;
		initViews();
		bindListeners();
	}

	/**
	 * Initialize and configure the popup and wheel views
	 */
	private void initViews() {
		contentView = LayoutInflater.from(activity).inflate(R.layout.window_custom_wheel, null);
		titleText = (TextView) contentView.findViewById(R.id.tv_title);
		confirmButton = contentView.findViewById(R.id.btn_confirm);
		leftWheel = (WheelView) contentView.findViewById(R.id.left_wheel);
		rightWheel = (WheelView) contentView.findViewById(R.id.right_wheel);

		// Configure both wheels with same style
		leftWheel.setWheelBackground(R.drawable.wheel_bg_holo);
		leftWheel.setWheelForeground(R.drawable.wheel_val_holo);
		leftWheel.setShadowColor(0, 0, 0);

		rightWheel.setWheelBackground(R.drawable.wheel_bg_holo);
		rightWheel.setWheelForeground(R.drawable.wheel_val_holo);
		rightWheel.setShadowColor(0, 0, 0);

		// Initialize popup window
		popupWindow = new PopupWindow(contentView);
		popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		ColorDrawable backgroundDrawable = new ColorDrawable(0x00000000);
		popupWindow.setBackgroundDrawable(backgroundDrawable);
		// Unlike the avatar popups, a touch outside closes this one and no dimming is applied.
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.update();
	}

	/**
	 * Bind click listeners
	 */
	private void bindListeners() {
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_confirm:
				if (listener != null) {
					// A wheel with no adapter reports null for its side.
					String leftValue = (leftAdapter != null) ? leftAdapter.getItemText(leftWheel.getCurrentItem()).toString() : null;
					String rightValue = (rightAdapter != null) ? rightAdapter.getItemText(rightWheel.getCurrentItem()).toString() : null;
					listener.onDualSelected(leftValue, rightValue);
					// Only closes when a listener is set; with none, confirm leaves the popup
					// open.
					popupWindow.dismiss();
				}
				break;
		}
	}

	/**
	 * Set wheel items for both wheels
	 * @param leftValues Array of values for left wheel
	 * @param rightValues Array of values for right wheel (can be null for single wheel mode)
	 */
	public void setItems(String[] leftValues, String[] rightValues) {
		// Configure left wheel
		this.leftItems = leftValues;
		leftAdapter = new ArrayWheelAdapter<String>(activity, leftValues);
		leftAdapter.setItemResource(R.layout.wheel_text_item);
		leftAdapter.setItemTextResource(R.id.text);
		leftWheel.setViewAdapter(leftAdapter);

		// Configure right wheel if values provided
		if (rightValues != null && rightValues.length > 0) {
			rightWheel.setVisibility(View.VISIBLE);
			this.rightItems = rightValues;
			rightAdapter = new ArrayWheelAdapter<String>(activity, rightValues);
			rightAdapter.setItemResource(R.layout.wheel_text_item);
			rightAdapter.setItemTextResource(R.id.text);
			rightWheel.setViewAdapter(rightAdapter);
		}
	}

	/**
	 * Select items in both wheels and show the popup
	 * @param leftValue Value to select in left wheel
	 * @param rightValue Value to select in right wheel
	 */
	public void selectItems(String leftValue, String rightValue) {
		// Find and select left value
		if (leftValue != null && !"".equals(leftValue) && leftItems != null && leftItems.length > 0) {
			for (int i = 0; i < leftItems.length; i++) {
				if (leftValue.equals(leftItems[i])) {
					leftWheel.setCurrentItem(i);
					break;
				}
			}
		}

		// Find and select right value
		if (rightValue != null && !"".equals(rightValue) && rightItems != null && rightItems.length > 0) {
			for (int i = 0; i < rightItems.length; i++) {
				if (rightValue.equals(rightItems[i])) {
					rightWheel.setCurrentItem(i);
					break;
				}
			}
		}

		// Show the popup
		View parent = activity.findViewById(android.R.id.content).getRootView();
		// Shows even if already visible, since there is no isShowing check.
		popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}

	/**
	 * Set the listener for dual selection events
	 * @param listener Callback to receive selection results
	 */
	public void setListener(DualSelectListener listener) {
		this.listener = listener;
	}
}
