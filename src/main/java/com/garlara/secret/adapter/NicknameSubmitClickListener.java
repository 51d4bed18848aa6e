/*
 * Submit handler for a nickname dialog. A nickname accepted by isValidNickname dismisses the
 * dialog and is sent through chatExecutor.updateUserNickname, along with the chat's cid, child id,
 * and poster id converted to text.
 */
package com.garlara.secret.adapter;

import android.view.View;
import android.widget.EditText;

import com.garlara.secret.entity.Chat;
import com.garlara.view.CuystomAlertDialog;

class NicknameSubmitClickListener implements View.OnClickListener {

    final ChatAdapter adapter;
    final EditText textInput;
    final CuystomAlertDialog dialog;
    final Chat chat;

    NicknameSubmitClickListener(ChatAdapter adapter, EditText textInput, CuystomAlertDialog dialog, Chat chat) {
        this.adapter = adapter;
        this.textInput = textInput;
        this.dialog = dialog;
        this.chat = chat;
    }

    @Override
    public void onClick(View v) {
        String nickname = textInput.getText().toString();
        if (adapter.isValidNickname(nickname)) {
            dialog.dismiss();
            // The nickname is held in NicknameCallback, so the value saved on success is exactly
            // the one submitted here.
            adapter.chatExecutor.updateUserNickname(chat.getCid(), chat.getChildId(), "" + chat.getPosterId(), nickname, new NicknameCallback(NicknameSubmitClickListener.this, nickname));
        }
    }
}
