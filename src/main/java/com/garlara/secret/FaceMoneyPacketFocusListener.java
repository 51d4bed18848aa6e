/*
 * Pads the amount field to one decimal place whenever its focus changes, in either direction.
 */
package com.garlara.secret;

import android.text.TextUtils;
import android.view.View;

class FaceMoneyPacketFocusListener implements View.OnFocusChangeListener {
	FaceMoneyPacketFocusListener(FaceMoneyPacketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// 金额补全一位小数
		String temp = activity.amountInput.getText().toString();
		if (!TextUtils.isEmpty(temp)) {
			if (!temp.contains(".")) {
				temp += ".0";
				activity.amountInput.setText(temp);
			} else {
				int index = temp.indexOf(".");
				// Example: "5" becomes "5.0", "5." becomes "5.0", and "5.25" is left as it is.
				if (index == temp.length() - 1) {
					temp += "0";
					activity.amountInput.setText(temp);
				}
			}
		}
	}
	
	final FaceMoneyPacketActivity activity;
}
