/*
 * Handles a click on a video's play button. When the item's path passes isCorrect, it either
 * downloads the video through the adapter's executor and plays it from DiaryVideoDownloadCallback,
 * or plays the path directly as a local file. Which of the two happens depends on the adapter's
 * downloadFirst flag.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.entity.Multimedia;

import java.io.File;

class MediaClickListener implements View.OnClickListener {
    final DiaryMediaAdapter adapter;
    final Multimedia multimedia;

    MediaClickListener(DiaryMediaAdapter adapter, Multimedia multimedia) {
        this.adapter = adapter;
        this.multimedia = multimedia;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens when isCorrect rejects the path.
        if (this.adapter.isCorrect(this.multimedia.getPath())) {
            if (this.adapter.downloadFirst) {
                adapter.downloadManager.downloadAvatar(
                        multimedia.getPath(), new DiaryVideoDownloadCallback(this));
            } else {
                // In local mode a missing file ends the click quietly, without playing or showing
                // a message.
                File file = new File(multimedia.getPath());
                if (file.exists()) {
                    adapter.playVideo(multimedia.getPath(), multimedia.getScreenShootPath());
                }
            }
        }
    }

}
