/*
 * Tracks a background download for BackgroudExchangeActivity, showing progress in taskView. A
 * failure shows a toast and hides that view. On success it applies the downloaded path as the
 * background, closes the selection, chat background and chat setting activities, then finishes the
 * exchange activity.
 */
package com.garlara.secret;

import java.io.File;

import android.view.View;

import com.garlara.framework.util.ActivityStack;
import net.tsz.afinal.http.AjaxCallBack;

class BackgroundDownloadCallback extends AjaxCallBack {
    final BackgroudExchangeActivity activity;
    final String path;

    BackgroundDownloadCallback(BackgroudExchangeActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onSuccess(Object object) {
        onDownloadSuccess((File) object);
    }

    public void onDownloadSuccess(File file) {
        super.onSuccess(file);
        activity.taskView.setProgress(100);
        activity.showToast("下载成功");
        activity.applyBackground(path);
        ActivityStack.finishByName("BackgroudSelectActivity");
        ActivityStack.finishByName("ChatBackgroudActivity");
        ActivityStack.finishByName("ChatSettingActivity");
        activity.finish();
    }

    @Override
    public void onLoading(long count, long current) {
        super.onLoading(count, current);
        // Percentage of bytes received: with count 2000 and current 500 this is 25. A value of 0
        // is not pushed, so the bar is first set once a whole percent has arrived.
        int progress = (int) (current * 100 / count);
        if (progress > 0) {
            activity.taskView.setProgress(progress);
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        activity.showToast("下载失败");
        activity.taskView.setVisibility(View.GONE);
    }
}
