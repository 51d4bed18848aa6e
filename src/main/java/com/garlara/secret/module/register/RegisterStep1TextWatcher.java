package com.garlara.secret.module.register;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-checks the submit button whenever the nickname changes.
 */
class RegisterStep1TextWatcher implements TextWatcher {
    final RegisterStep1Activity activity;

    RegisterStep1TextWatcher(RegisterStep1Activity activity) {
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
        activity.updateSubmitState();
    }
}
