/*
 * Handles a tap on a video cell's play button. Items whose path isCorrect rejects are ignored. In
 * editable mode the path is fetched through the adapter's executor, and
 * DiaryAddVideoDownloadCallback then opens the file. Otherwise the path is opened only if a file
 * exists there.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.entity.Multimedia;

import java.io.File;

class VideoClickListener implements View.OnClickListener {
    final DiaryAddMultimediaAdapter adapter;
    final Multimedia media;

    VideoClickListener(DiaryAddMultimediaAdapter adapter, Multimedia media) {
        super();
        this.adapter = adapter;
        this.media = media;
    }

    @Override
    public void onClick(View v) {
        // 错误数据不点击响应
        if (adapter.isCorrect(media.getPath())) {
            if (adapter.editable) {
                DiaryAddVideoDownloadCallback callback = new DiaryAddVideoDownloadCallback(this);
                adapter.executor.downloadAvatar(media.getPath(), callback);
            } else {
                // A path with no file on the device does nothing.
                File f = new File(media.getPath());
                if (f.exists()) {
                    adapter.openVideo(media.getPath(), media.getScreenShootPath());
                }
            }
        }
    }
}
