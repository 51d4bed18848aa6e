/*
 * Download callback for a chat's video. Each loading step stores a percent in the chat and
 * refreshes the whole list. On success, the file's absolute path and the chat's content go to the
 * adapter's video player.
 */
package com.garlara.secret.adapter;

import com.garlara.secret.entity.Chat;
import com.garlara.secret.executor.AvatarDownloadExecutor;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

class PosterChatVideoDownloadCallBack extends AjaxCallBack {


    final PosterChatAdapter adapter;
    final Chat              chat;

    PosterChatVideoDownloadCallBack(PosterChatAdapter adapter, Chat chat) {
        this.adapter = adapter;
        this.chat = chat;
    }

    @Override
    public void onSuccess(Object obj) {
        handleFile((File) obj);
    }

    public void handleFile(File file) {
        super.onSuccess(file);
        // A null file opens no player.
        if (file != null) {

            String path = file.getAbsolutePath();
            adapter.openVideoPlayer(path, chat.getContent());
        }

    }

    @Override
    public void onLoading(long count, long current) {
        super.onLoading(count, current);
        // percent takes current before total, which is the reverse of the order in onLoading's
        // parameters.
        int percent = AvatarDownloadExecutor.percent(current, count);
        chat.setProgress(percent);
        adapter.notifyDataSetChanged();
    }

}
