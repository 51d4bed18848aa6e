package com.garlara.secret.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

/**
 * Keeps the confirm button of the custom time-limit dialog enabled only while something is typed.
 */
class PositiveToggleWatcher implements TextWatcher {
    final ChatFragment fragment;
    final Button positiveButton;

    PositiveToggleWatcher(ChatFragment fragment, Button positiveButton) {
        this.fragment = fragment;
        this.positiveButton = positiveButton;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        positiveButton.setEnabled(s.toString().trim().length() > 0);
    }
}
