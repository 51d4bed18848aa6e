/*
 * Limits the expense input of an ActionExpenseActivity to at most two digits after the decimal
 * point by cutting off extra digits as the text changes.
 */
package com.garlara.secret.module.school;

import android.text.Editable;
import android.text.TextWatcher;

class DecimalInputWatcher implements TextWatcher {
	final ActionExpenseActivity activity;

	DecimalInputWatcher(ActionExpenseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.length() == 0) {
			return;
		}
		int dotIndex = s.toString().indexOf(".");
		if (dotIndex != -1) {
			// Example: for "12.345" the dot is at index 2 and the length 6 exceeds 5, so the text
			// becomes "12.34" and the cursor moves to its end.
			if (s.length() > dotIndex + 3) {
				String newString = s.toString().substring(0, dotIndex + 3);
				activity.expenseInput.setText(newString);
				activity.expenseInput.setSelection(newString.length());
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
