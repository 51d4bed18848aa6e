/*
 * Watches registration input text. After each edit it reruns the password focus handling as if
 * focused, then re-evaluates the submit button. The before and during callbacks do nothing.
 */
package com.garlara.secret;

import android.text.Editable;
import android.text.TextWatcher;

class RegisterTextWatcher implements TextWatcher {
    final RegisterActivity activity;

    RegisterTextWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.onPasswordFocusChanged(true);
        activity.updateSubmitButton();
    }
}
