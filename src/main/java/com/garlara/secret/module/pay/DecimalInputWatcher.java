/*
 * Limits the amount field to two decimal places as the user types, rewriting the field and keeping
 * the cursor at its end.
 */
package com.garlara.secret.module.pay;

import android.text.Editable;
import android.text.TextWatcher;

class DecimalInputWatcher implements TextWatcher {
    final WithdrawActivity activity;

    DecimalInputWatcher(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() != 0) {
            int decimalPoint = s.toString().indexOf(".");
            // keep at most two digits after the decimal point
            if (decimalPoint != -1 && s.length() > decimalPoint + 3) {
                // For example, with "12.345" the point is at index 2 and the length 6 exceeds 5,
                // so the text becomes "12.34"; setText runs this watcher again, but the shortened
                // text fails the length check and stops.
                String currentInput = s.toString().substring(0, decimalPoint + 3);
                activity.amountInput.setText(currentInput);
                // Moves the cursor to the end of the trimmed text so typing continues from there.
                activity.amountInput.setSelection(currentInput.length());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
