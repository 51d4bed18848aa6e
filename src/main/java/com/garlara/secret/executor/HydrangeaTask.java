/*
 * Runnable that asks the chat callback's owning executor to fetch comments for the chat's
 * hydrangea in a room, with no result callback.
 */
package com.garlara.secret.executor;

import com.garlara.secret.entity.HydrangeaChat;

class HydrangeaTask implements Runnable {
    final SendChatCallBack owner;
    final long roomId;
    final HydrangeaChat chat;

    HydrangeaTask(SendChatCallBack owner, long roomId, HydrangeaChat chat) {
        this.owner = owner;
        this.roomId = roomId;
        this.chat = chat;
    }

    @Override
    public void run() {
        owner.owner.hydrangeaExecutor.fetchHydrangeaComments(roomId,chat.getHydrangeaId(), null);
    }
}
