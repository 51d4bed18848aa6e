/*
 * Applies the reply to a nickname update for a ChatAdapter chat, saving the nickname on success
 * and reopening the rename dialog on failure.
 */
package com.garlara.secret.adapter;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Chat;

import net.tsz.afinal.http.AjaxCallBack;

class NicknameUpdateCallBack extends AjaxCallBack {

    final ChatAdapter adapter;
    final Chat chat;
    final String nickname;

    NicknameUpdateCallBack(ChatAdapter adapter, Chat chat, String nickname) {
        this.adapter = adapter;
        this.chat = chat;
        this.nickname = nickname;
    }

    @Override
    public void onSuccess(Object o) {
        onNicknameResponse((String) o);
    }

    @Override
    public void onFailure(Throwable t, int strMsg, String errorMsg) {
        super.onFailure(t, strMsg, errorMsg);
      // A failed request shows a failure toast and reopens the rename dialog for the same chat, so
      // the user can try again.
      adapter.chatActivity.showToast("设置失败");
      adapter.showRenameDialog(chat);
        }

    public void onNicknameResponse(String t) {
        super.onSuccess(t);
        ApiResponse response = new ApiResponse(t);
      // Only an OK code saves the nickname to the conversation and configStore and shows result 0.
      // Code 3115 shows result 1 without saving. Any other code does nothing.
      if (response.isCodeOk()) {

        adapter.conversation.setNickname(nickname);
        adapter.configStore.saveNickname(adapter.conversation);
        adapter.showNicknameResult(0, chat);

      } else if (response.getCode() == 3115) {
        adapter.showNicknameResult(1, chat);
      }
    }
}
