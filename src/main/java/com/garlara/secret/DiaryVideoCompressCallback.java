/*
 * Listens to video compression started from DiaryAddActivity. onStart and onFinish post
 * ShowProgressRunnable and DismissProgressRunnable through runOnUiThread, so the dialog is touched
 * only on the UI thread. On success the output files go into params and publishDiary sends them.
 * On error the file at the attachment's path is deleted.
 */
package com.garlara.secret;

import com.garlara.framework.base.RequestParams;
import com.garlara.secret.entity.Multimedia;
import com.garlara.secret.video.videocompression.VideoCompressor;

import java.io.File;

 class DiaryVideoCompressCallback extends VideoCompressor.CompressionListener
{

    /**
     * The first argument is the screenshot path and the second is the compressed video path. Both
     * are added to params before publishing as content type 3.
     */
    @Override
    public void onSuccess(String screenShotPath, String videoPath)
    {
        params.put("contentType", Integer.valueOf(3));
        params.put("videoFile", new File(videoPath));
        params.put("videoScreenShotFile", new File(screenShotPath));
        // params is the object handed in at construction, so fields put before compression are
        // sent as well.
        activity.publishDiary(params);
    }

    @Override
    public void onError(String s)
    {
        // No toast and no publish follow an error; only the file is removed.
        VideoCompressor.deleteFile(multimedia.getPath());
    }

    @Override
    public void onStart()
    {
        activity.runOnUiThread(new ShowProgressRunnable(this));
    }

    @Override
    public void onFinish()
    {
        activity.runOnUiThread(new DismissProgressRunnable(this));
    }

    final DiaryAddActivity activity;
    final Multimedia multimedia;
    final RequestParams params;

    DiaryVideoCompressCallback( DiaryAddActivity diaryaddactivity, RequestParams requestparams, Multimedia multimedia)
    {
        super();
        activity = diaryaddactivity;
        params = requestparams;
        this.multimedia = multimedia;
    }
}
