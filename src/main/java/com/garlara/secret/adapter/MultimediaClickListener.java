/*
 * Handles a tap on a video's play icon. Nothing happens unless adapter.isCorrect accepts the path.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.entity.Multimedia;

import java.io.File;

class MultimediaClickListener implements View.OnClickListener {
    final MultimediaAdapter adapter;
    final Multimedia media;

    MultimediaClickListener(MultimediaAdapter adapter, Multimedia media) {
        this.adapter = adapter;
        this.media = media;
    }

    @Override
    public void onClick(View v) {
        if (adapter.isCorrect(media.getPath())) {
            if (adapter.autoPlay) {
                // In download mode the video is played by MultimediaVideoDownloadCallback once
                // loader finishes. Otherwise the path is treated as a local file and played only
                // if it exists, and a missing file does nothing.
                adapter.loader.downloadAvatar(media.getPath(), new MultimediaVideoDownloadCallback(this));
            } else {
                // 本地视频
                File videoFile = new File(media.getPath());
                if (videoFile.exists()) {
                    adapter.playVideo(media.getPath(), media.getScreenShootPath());
                }
            }
        }
    }
}
