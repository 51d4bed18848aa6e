package com.garlara.secret;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the captcha hint and the submit button in step with the verification code field.
 */
class CodeTextWatcher implements TextWatcher {
    final RegisterActivity activity;

    CodeTextWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.onCaptchaFocusChanged(true);
        activity.updateSubmitButton();
    }
}
