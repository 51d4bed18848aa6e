/*
 * Switches SystemMessageActivity's send button as the input text changes. Empty text sets
 * currentMode 0 with the picture icon; any other text sets mode 1 with the send icon.
 */
package com.garlara.secret;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class InputTextWatcher implements TextWatcher {
    final SystemMessageActivity activity;

    InputTextWatcher(SystemMessageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence str, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence str, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // TextUtils.isEmpty is true for null text as well as zero length.
        if (TextUtils.isEmpty(s)) {
            activity.currentMode = 0;
            activity.imgBtnSend.setImageResource(R.drawable.ib_picture);
            return;
        }
        activity.currentMode = 1;
        activity.imgBtnSend.setImageResource(R.drawable.btn_send_pressed);
    }
}
