package com.garlara.module.game;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Emptying the chat box also drops the player it was addressed to with "@".
 */
class ContentTextWatcher implements TextWatcher {
    final GamePrepareActivity activity;

    ContentTextWatcher(GamePrepareActivity activity) {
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
        if (s.length() == 0) {
            activity.clearAtUser();
        }
    }
}
