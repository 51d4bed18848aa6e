/*
 * Download callback for a chat's content. Once a file arrives, the chat takes the content string
 * given at construction, is saved through the adapter's dbHelper and is then played.
 */
package com.garlara.secret.adapter;

import com.garlara.secret.entity.Chat;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 文件下载
 */
class ContentUpdateCallBack extends AjaxCallBack {

    final String content;
    final Chat              chat;
    final PosterChatAdapter adapter;

    ContentUpdateCallBack(PosterChatAdapter adapter, Chat chat, String content) {
        this.adapter = adapter;
        this.chat = chat;
        this.content = content;
    }


    @Override
    public void onSuccess(Object obj) {
        handleContent((File) obj);
    }

    public void handleContent(File file) {
        super.onSuccess(file);
        // A null file leaves the chat unchanged, so its content detail is replaced only after the
        // download produced a file.
        if (file != null) {
            this.chat.setContentDetail(this.content);
            this.adapter.dbHelper.updateChat(this.chat);
            this.adapter.playSound(this.chat);
        }
    }
}
