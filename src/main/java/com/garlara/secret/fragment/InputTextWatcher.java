/*
 * Watches the chat input box. Empty text sets input mode 0 and the picture icon on the post
 * button, while non-empty text sets mode 1 and the send icon. In type 102 conversations it also
 * shows or hides the time-limit control.
 */
package com.garlara.secret.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.garlara.secret.R;

class InputTextWatcher implements TextWatcher {
        InputTextWatcher(ChatFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // count here is the number of characters just inserted, and it is kept in
            // newMessageCount.
            fragment.newMessageCount = count;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // count here is the number of characters about to be replaced, and it is kept in
            // swipeCount.
            fragment.swipeCount = count;
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s)) {
                // Mode 0 marks empty input; mode 1 in the other branch marks text present.
                fragment.inputMode = 0;
                fragment.postButton.setImageResource(R.drawable.ib_picture);
                // Type 102 conversations also show the time-limit control; timeLimitShown makes it
                // appear only once per non-empty run.
                if (102 == fragment.conversation.getType()) {
                    fragment.setTimeLimitVisible(false);
                    fragment.timeLimitShown = 0;
                }
                fragment.resetInput();
            } else {
                fragment.inputMode = 1;
                fragment.postButton.setImageResource(R.drawable.btn_send_pressed);
                if (102 == fragment.conversation.getType() && fragment.timeLimitShown == 0) {
                    fragment.setTimeLimitVisible(true);
                    fragment.timeLimitShown = 1;
                }
            }
            // Runs after every change, whether the text is empty or not.
            fragment.showPostNoticeIfNeeded();
        }
    
final ChatFragment fragment;
}
