/*
 * Background task that raises a chat's progress by 10 every two seconds. It posts each value to
 * the adapter's handler as an empty message whose what is the progress. It blocks in Thread.sleep,
 * so it has to run off the main thread.
 */
package com.garlara.secret.adapter;

import com.garlara.secret.entity.Chat;

class ProgressRunnable implements Runnable {
    final PosterChatAdapter chatAdapter;
    final Chat chat;

    ProgressRunnable(PosterChatAdapter chatAdapter, Chat chat) {
        super();
        this.chatAdapter = chatAdapter;
        this.chat = chat;
    }

    @Override
    public void run() {
        while(true) {
            int iProgress = this.chat.getProgress();
            // Trace from 0: it sends 10, 20 … 100, then the branch below sends 100 again; from 95
            // it sends 105 first, then resets to 100 and sends that.
            if (iProgress < 100) {
                iProgress += 10;
                this.chat.setProgress(iProgress);
                this.chatAdapter.handler.sendEmptyMessage(iProgress);
                try {
                    Thread.sleep(2000L);
                }catch(InterruptedException e) {
                    e.printStackTrace();
                }
            }else {
                this.chat.setProgress(100);
                this.chatAdapter.handler.sendEmptyMessage(this.chat.getProgress());
                break;
            }
        }
    }
}
