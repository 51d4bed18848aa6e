/*
 * Dialog button listener that deletes the conversation's stored chats from chatDao, empties
 * chatList, notifies the adapters and shows a toast. All of this happens only when the
 * conversation is non-null and isSystem is true; otherwise the click does nothing.
 */
package com.garlara.secret.fragment;

import android.content.DialogInterface;

class ClearChatClickListener implements DialogInterface.OnClickListener {
    final ChatFragment fragment;

    ClearChatClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (fragment.conversation != null && fragment.conversation.isSystem()) {
            fragment.chatDao.deleteByConversation(fragment.conversation);
            fragment.chatList.clear();
            fragment.notifyAdapters();
            fragment.showToastWithContext(fragment.hostActivity, "清空成功");
        }
    }
}
