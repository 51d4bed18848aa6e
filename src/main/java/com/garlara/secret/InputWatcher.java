/*
 * Text watcher for the chat input of GameGusessPrepareActivity. It stores the change counts in
 * spareCount and stepCount, and after each edit sets sendMode to 0 and calls resetInput when the
 * text is empty, or sets sendMode to 1 for any text.
 */
package com.garlara.secret;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class InputWatcher implements TextWatcher {
    final GameGusessPrepareActivity activity;

    InputWatcher(GameGusessPrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Per TextWatcher, count is the number of characters just inserted at start.
        this.activity.spareCount = count;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // Per TextWatcher, count is the number of characters about to be replaced.
        this.activity.stepCount = count;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (TextUtils.isEmpty(editable)) {
            this.activity.sendMode = 0;
            this.activity.sendButton.setImageResource(R.drawable.btn_send_pressed);
            this.activity.resetInput();
            return;
        }
        this.activity.sendMode = 1;
        this.activity.sendButton.setImageResource(R.drawable.btn_send_pressed);
    }
}
