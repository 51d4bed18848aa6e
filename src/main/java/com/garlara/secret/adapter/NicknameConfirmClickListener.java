/*
 * Confirm button handler for a nickname dialog. It reads the typed text and, only if the adapter's
 * isValidNickname accepts it, dismisses the dialog and passes the nickname and chat to
 * updateNickname.
 */
package com.garlara.secret.adapter;

import android.view.View;
import android.widget.EditText;

import com.garlara.secret.entity.Chat;
import com.garlara.view.CuystomAlertDialog;

class NicknameConfirmClickListener implements View.OnClickListener {

    final ChatAdapter adapter;
    final EditText textInput;
    final CuystomAlertDialog dialog;
    final Chat chat;

    NicknameConfirmClickListener(ChatAdapter adapter, EditText textInput, CuystomAlertDialog dialog, Chat chat) {
        this.adapter = adapter;
        this.textInput = textInput;
        this.dialog = dialog;
        this.chat = chat;
    }

    @Override
    public void onClick(View v) {
        String nickname = textInput.getText().toString();
        // An invalid nickname leaves the dialog undismissed here and sends nothing.
        if (adapter.isValidNickname(nickname)) {
            dialog.dismiss();
            adapter.updateNickname(nickname, chat);
        }
    }

}
