/*
 * Tracks a file download for the morning call send screen. The task view appears on start, shows
 * the percentage while loading and is hidden on success or failure. On success a toast is shown,
 * and if the downloaded file exists the video layout is revealed and the file is played.
 */
package com.garlara.secret;

import java.io.File;

import android.view.View;

import net.tsz.afinal.http.AjaxCallBack;

class MorningcallDownloadCallBack extends AjaxCallBack {
	
	final MorningcallSendActivity activity;
	
	MorningcallDownloadCallBack(MorningcallSendActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(Object result) {
		handleDownloaded((File)result);
	}
	

    @Override
    public void onStart() {
        super.onStart();
        activity.tasksView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoading(long count, long current) {
        super.onLoading(count, current);
        // The arguments are swapped relative to onLoading: current comes first, then count.
        int percent = activity.executor.percent(current, count);
        activity.tasksView.setProgress(percent);
    }

    public void handleDownloaded(File target) {
        super.onSuccess(target);
		activity.tasksView.setVisibility(View.GONE);
        final String path = target.getAbsolutePath();
        final File file = new File(path);
        activity.showToast("加载成功");
        if(file.exists()) {
        	activity.videoLayout.setVisibility(View.VISIBLE);
        	activity.playView.play(path);
        }
    }
    
    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
    	super.onFailure(t, errorNo, strMsg);
		activity.tasksView.setVisibility(View.GONE);
    	activity.showToast("下载失败");
    }
}
