/*
 * Tracks a chat video download. Each progress tick turns the byte counts into a percentage with
 * the adapter's copyExecutor, stores it on the chat and redraws the whole list. On success, the
 * saved file's absolute path goes to startVideoPlayer together with the chat content.
 */
package com.garlara.secret.adapter;

import com.garlara.secret.entity.Chat;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

class DownloadCallback extends AjaxCallBack<File> {
    final ChatAdapter chatAdapter;
    final Chat chat;

    DownloadCallback(ChatAdapter chatAdapter, Chat chat) {
        this.chatAdapter = chatAdapter;
        this.chat = chat;
    }

    @Override
    public void onSuccess(File t) {
        onFileDownloaded(t);
    }

    public void onFileDownloaded(File response) {
        super.onSuccess(response);
        if (response != null) {
            String path = response.getAbsolutePath();
            chatAdapter.startVideoPlayer(path, chat.getContent());
        }
    }

    @Override
    public void onLoading(long count, long current) {
        super.onLoading(count, current);
        // percent takes current before total, the reverse of onLoading's argument order.
        int x = chatAdapter.copyExecutor.percent(current, count);
        chat.setProgress(x);
        chatAdapter.notifyDataSetChanged();
    }
}
