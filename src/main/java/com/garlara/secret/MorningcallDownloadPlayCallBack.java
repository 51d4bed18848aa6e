/*
 * Variant of the download callback that plays the finished file through the activity's media
 * player, with a PlayCompletionListener, instead of revealing the video layout. Failure hides the
 * task view and shows the request's error message as a toast. Progress is set from the executor's
 * percent of current over count.
 */
package com.garlara.secret;

import java.io.File;

import android.view.View;
import android.widget.Toast;

import net.tsz.afinal.http.AjaxCallBack;

class MorningcallDownloadPlayCallBack extends AjaxCallBack {
	
	final MorningcallSendActivity activity;
	
	MorningcallDownloadPlayCallBack(MorningcallSendActivity activity) {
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
        final int percent = activity.executor.percent(current, count);
        activity.tasksView.setProgress(percent);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        activity.tasksView.setVisibility(View.GONE);
        Toast.makeText(activity, strMsg, Toast.LENGTH_SHORT).show();
    }

    public void handleDownloaded(File target) {
        super.onSuccess(target);
		activity.tasksView.setVisibility(View.GONE);
        final String path = target.getAbsolutePath();
        final File file = new File(path);
        // Plays the absolute path directly, without the existence check that the other download
        // callback makes.
        activity.mediaPlayer.play(path, new PlayCompletionListener(this));
    }
}
