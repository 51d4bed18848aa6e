/*
 * Keeps the submit button of FindPasswodActivity in step with text input; only afterTextChanged
 * acts.
 */
package com.garlara.secret;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher that calls updateSubmitButton after every edit.
 */
class FindPasswordTextWatcher implements TextWatcher {
    final FindPasswodActivity activity;

    FindPasswordTextWatcher(FindPasswodActivity findPasswodActivity) {
        activity = findPasswodActivity;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // This hook runs once the edit has been applied, so updateSubmitButton sees the new text.
        activity.updateSubmitButton();
    }
}
