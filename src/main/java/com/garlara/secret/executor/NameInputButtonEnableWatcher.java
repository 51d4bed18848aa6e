/*
 * Keeps the name dialog's confirm button enabled only while the name field holds text; the owner
 * reference is stored but unused.
 */
package com.garlara.secret.executor;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

class NameInputButtonEnableWatcher implements TextWatcher {
    final ChatGroupExecutor owner;
    final Button button;

    NameInputButtonEnableWatcher(ChatGroupExecutor owner, Button button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Tests the whole current text, not the edited range, so removing the last character
        // disables the button.
        if (s.length() > 0) {
            button.setEnabled(true);
        } else {
            button.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {}

    @Override
    public void afterTextChanged(Editable s) {}
}
