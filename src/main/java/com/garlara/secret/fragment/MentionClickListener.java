/*
 * Click handler for the input box. When checkAgreePrompt returns non-zero, it stops the chat
 * connection and loads the group details. If the cursor also sits next to an '@', it moves the
 * cursor to the end of the text.
 */
package com.garlara.secret.fragment;

import android.view.View;

class MentionClickListener implements View.OnClickListener {
        MentionClickListener(ChatFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            // A zero result skips everything below.
            if (fragment.checkAgreePrompt() != 0) {
                fragment.chatConnection.stopConnection();
                fragment.loadGroupDetail();
                int selectionStart = fragment.contentEdit.getSelectionStart();
                // keep the cursor from landing next to an '@' mention marker
                if (selectionStart > 0 && fragment.contentEdit.getText().toString().length() > selectionStart) {
                    // Checks the characters just before and at the cursor. For the text "a@b" with
                    // the cursor at 1, charAt(1) is '@', so the cursor jumps to 3.
                    if (new String(new char[]{fragment.contentEdit.getText().toString().charAt(selectionStart - 1)}).equals("@") || new String(new char[]{fragment.contentEdit.getText().toString().charAt(selectionStart)}).equals("@")) {
                        fragment.contentEdit.setSelection(fragment.contentEdit.getText().toString().length());
                        return;
                    }
                    return;
                } else if (selectionStart == 0 && fragment.contentEdit.getText().toString().length() > selectionStart && new String(new char[]{fragment.contentEdit.getText().toString().charAt(selectionStart)}).equals("@")) {
                    fragment.contentEdit.setSelection(fragment.contentEdit.getText().toString().length());
                    return;
                } else {
                    return;
                }
            }
        }
    
final ChatFragment fragment;
}
