/*
 * Error callback for MusicPlayer's asynchronous playback: it shows a toast whose text depends on
 * whether the network is reachable, then hands the failure to the caller's completion listener as
 * if the track had ended.
 */
package com.garlara.secret.media;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

import com.garlara.framework.base.BaseApplication;
import com.garlara.framework.util.NetworkUtils;
import com.garlara.secret.R;
import com.garlara.view.toast.IlunToast;

class MusicErrorListener implements MediaPlayer.OnErrorListener {
    final MusicPlayer manager;
    final OnCompletionListener completionListener;

    MusicErrorListener(MusicPlayer manager, OnCompletionListener completionListener) {
        this.manager = manager;
        this.completionListener = completionListener;

    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
            IlunToast.toast("该音乐已经下架，无法播放!");
        } else {
            IlunToast.toast(R.string.chat_network_error);
        }
        // The listener may be null, and it receives the manager's current player rather than mp.
        if (completionListener != null) {
            completionListener.onCompletion(manager.mediaPlayer);
        }
        return false;
    }
}
