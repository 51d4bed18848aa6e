package com.garlara.secret.avatar;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garlara.secret.R;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * Modal dialog with a single wheel for selecting one value.
 */
public class WheelDialog {
	/**
	 * Callback interface for single item selection
	 */
	public interface SingleSelectListener {
		/**
		 * Receives the label of the item under the wheel when confirm is pressed.
		 */
		void onItemSelected(String item);
	}

	private LayoutInflater inflater;
	private AlertDialog.Builder dialogBuilder;
	private View dialogView;
	WheelView wheelView;
	ArrayWheelAdapter<String> wheelAdapter;
	SingleSelectListener listener;

	private Context context;
	private String[] items;

	public WheelDialog(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		buildDialog();
	}

	public AlertDialog.Builder getDialogBuilder() {
		return dialogBuilder;
	}

	public WheelView getWheelView() {
		return wheelView;
	}

	/**
	 * Construct the dialog and wheel
	 */
	private void buildDialog() {
		// Builder is created once; show() reattaches the buttons each call.
		if (dialogBuilder == null) {
			dialogBuilder = new AlertDialog.Builder(context);
		}
		inflateWheel();
		setupDefaults();
		dialogBuilder.setView(dialogView);
	}

	/**
	 * Create and configure the wheel view
	 */
	private void inflateWheel() {
		dialogView = inflater.inflate(R.layout.dialog_custom_wheel, null);
		wheelView = (WheelView) dialogView.findViewById(R.id.wheel);
		wheelView.setWheelBackground(R.drawable.wheel_bg_holo);
		wheelView.setWheelForeground(R.drawable.wheel_val_holo);
		wheelView.setShadowColor(0, 0, 0);
	}

	private void setupDefaults() {
	}

	/**
	 * Show the dialog with the currently selected value highlighted
	 * @param selectedValue Current value to pre-select
	 * @param listener Callback for selection confirmation
	 */
	public void show(String selectedValue, SingleSelectListener listener) {
		this.listener = listener;
		dialogBuilder.setPositiveButton(R.string.confirm, new WheelConfirmListener(this));
		dialogBuilder.setNegativeButton(R.string.cancel, new WheelCancelListener(this));

		// Pre-select the current value if provided
		if (selectedValue != null && !"".equals(selectedValue) && items != null && items.length > 0) {
			for (int i = 0; i < items.length; i++) {
				if (selectedValue.equals(items[i])) {
					wheelView.setCurrentItem(i);
					break;
				}
			}
		}

		// Builds a new dialog from the same builder and view on each call.
		if (dialogView.getParent() instanceof ViewGroup) {
			((ViewGroup) dialogView.getParent()).removeView(dialogView);
		}
		dialogBuilder.show();
	}

	/**
	 * Configure wheel items
	 * @param items Array of selectable values
	 */
	public void setItems(String[] items) {
		this.items = items;
		// Replaces the adapter so confirm reads labels from the latest items.
		wheelAdapter = new ArrayWheelAdapter<String>(context, items);
		wheelAdapter.setItemResource(R.layout.wheel_text_item);
		wheelAdapter.setItemTextResource(R.id.text);
		wheelView.setViewAdapter(wheelAdapter);
	}
}
