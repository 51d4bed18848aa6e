/*
 * Click listener that first closes the fragment's dismissXiuQiuQiangDaoWindow popup and then sends
 * the stored text through the conversation executor.
 */
package com.garlara.secret.fragment;

import android.view.View;

class ChatShareClickListener implements View.OnClickListener {
  final ChatFragment fragment;
  final String text;

  ChatShareClickListener(final ChatFragment f, final String txt) {
    super();
    this.fragment = f;
    this.text = txt;
  }

  @Override
  public void onClick(final View v) {
    fragment.dismissXiuQiuQiangDaoWindow();

    // Passes the current conversation's cid and mask flag, 3 for both numeric arguments and null
    // as the last argument, so no result is handled here.
    fragment.conversationExecutor.requestChatUser(
        text,
        fragment.conversation.getCid(), 3, 3,
        fragment.conversation.getCurrentHasMask(), null);
  }
}
