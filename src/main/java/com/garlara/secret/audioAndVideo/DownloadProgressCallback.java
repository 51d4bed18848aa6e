/*
 * Tracks a download for the executor on a progress view. The view is set to 1 on start, updated as
 * bytes arrive, set to 100 and hidden on success, and hidden on failure. Success and failure each
 * show a toast. Only success notifies the optional callback, and it passes the stored file key
 * rather than the file.
 */
package com.garlara.secret.audioAndVideo;

import android.view.View;

import com.garlara.secret.executor.BaseExcutor;
import com.garlara.view.TasksCompletedView;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

class DownloadProgressCallback extends AjaxCallBack {

    final AVchatExecutor executor;
    final TasksCompletedView progressView;
    final BaseExcutor.ResultCallback callback;
    final String fileKey;

    DownloadProgressCallback(AVchatExecutor executor, TasksCompletedView progressView, BaseExcutor.ResultCallback callback, String fileKey) {
        this.executor = executor;
        this.progressView = progressView;
        this.callback = callback;
        this.fileKey = fileKey;
    }

    @Override
    public void onSuccess(Object o) {
        onFileDownloaded((File) o);
    }

    /**
     * 下载成功
     */
    public void onFileDownloaded(File file) {
        super.onSuccess(file);
        progressView.setProgress(100);
        executor.showToast("\u4e0b\u8f7d\u6210\u529f");
        progressView.setVisibility(View.GONE);
        if (callback != null) {
            callback.onResult(fileKey);
        }
    }

    @Override
    public void onLoading(long arg0, long arg1) {
        super.onLoading(arg0, arg1);
        // Percent is received bytes over total bytes, computed in long to avoid overflow; for
        // example, 250 of 1000 gives 25.
        int progress = (int) (100L * arg1 / arg0);
        // A 0 percent result is skipped, so early ticks do not overwrite the 1 set in onStart.
        if (progress > 0) {
            progressView.setProgress(progress);
        }

    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        executor.showToast("\u4e0b\u8f7d\u5931\u8d25");
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        progressView.setProgress(1);
    }

}
