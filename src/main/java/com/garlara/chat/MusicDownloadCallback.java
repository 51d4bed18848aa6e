/*
 * Download callback for a test's song: on success it passes the file to handleDownloaded, which
 * runs the base success handling and then plays the song through the dialog.
 */
package com.garlara.chat;

import com.garlara.secret.entity.UserTestMusic;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

class MusicDownloadCallback extends AjaxCallBack<File> {

    final QuestionTestDialog owner;
    final UserTestMusic music;

    MusicDownloadCallback(QuestionTestDialog owner, UserTestMusic music) {
        this.owner = owner;
        this.music = music;
    }

    @Override
    public void onSuccess(File t) {
        handleDownloaded(t);
    }

    public void handleDownloaded(File file) {
        super.onSuccess(file);
        // A null file leaves nothing to play, so only the base success handling runs.
        if (file != null) {
            /*
             * 如果下载的歌曲存在则播放.
             */
            owner.playMusic(music);
        }
    }

}
