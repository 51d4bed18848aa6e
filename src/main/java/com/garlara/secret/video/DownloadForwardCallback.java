package com.garlara.secret.video;

import android.content.Intent;

import com.garlara.secret.ForwardActivity;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Once the file is downloaded, the forward screen opens with it, with the forward type given.
 */
class DownloadForwardCallback extends AjaxCallBack<File> {
    final VideoPlayFitActivity activity;
    final int operate;

    DownloadForwardCallback(VideoPlayFitActivity activity, int operate) {
        this.activity = activity;
        this.operate = operate;
    }

    @Override
    public void onSuccess(File file) {
        super.onSuccess(file);
        if (file != null) {
            Intent intent = new Intent(activity, ForwardActivity.class);
            intent.putExtra("imgpath", file.getAbsolutePath());
            intent.putExtra("forwardType", operate);
            activity.startActivity(intent);
        }
    }
}
