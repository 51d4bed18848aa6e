/*
 * Simulates progress for a chat item on a background thread: it raises the progress stored on the
 * chat and posts each value to the adapter's handler as the message's what code.
 */
package com.garlara.secret.adapter;

import com.garlara.secret.entity.Chat;

class ChatProgressRunnable implements Runnable {

    final ChatAdapter chatAdapter;
    final Chat chat;

    ChatProgressRunnable(ChatAdapter chatAdapter, Chat chat) {
        this.chatAdapter = chatAdapter;
        this.chat = chat;
    }

    @Override
    public void run() {
        // Each pass adds 10 and then sleeps 2 seconds, so from 0 it posts 10, 20, … 100 over about
        // 20 seconds; an interrupt is only printed and the loop carries on.
        while (true) {
            int num = chat.getProgress();
            // 模拟进度
            if (num < 100) {
                num = num + 10;
                chat.setProgress(num);
                chatAdapter.handler.sendEmptyMessage(num);
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                break;
            }
        }
        // Runs after the loop exits, so 100 is posted a second time even when the last step
        // already reached it, and a start of 95 (stepped to 105) is pulled back to 100.
        chat.setProgress(100);
        // 因为不是真正的下载请求，所以人为模拟100
        chatAdapter.handler.sendEmptyMessage(chat.getProgress());
    }
}
