/*
 * Enables the invite dialog's button only while the input holds at least one character; the owner
 * reference is kept but not used here.
 */
package com.garlara.secret.executor;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

class InviteFriendButtonEnableWatcher implements TextWatcher {
    final ChatGroupExecutor owner;
    final Button button;

    InviteFriendButtonEnableWatcher(ChatGroupExecutor owner, Button button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Uses the full current text length, so clearing the field, whether by delete or paste,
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
