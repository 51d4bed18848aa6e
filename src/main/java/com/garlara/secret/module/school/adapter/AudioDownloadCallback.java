/*
 * Starts a diary's audio once its download arrives. onSuccess casts the result to File and hands
 * it to playDownloadedAudio. That method marks the diary as playing, switches the icon and starts
 * playback of the path stored as contentId. The AudioCompletionListener it registers undoes those
 * steps when playback ends.
 */
package com.garlara.secret.module.school.adapter;

import com.garlara.secret.R;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

class AudioDownloadCallback extends AjaxCallBack
{
    final ToutiaoAdapter.DiaryPlayClickListener outerHolder;
    final String contentId;

    AudioDownloadCallback(ToutiaoAdapter.DiaryPlayClickListener holder, String contentId)
    {
        this.outerHolder = holder;
        this.contentId = contentId;
    }


    @Override
    public void onSuccess(Object o) {
        playDownloadedAudio((File) o);
    }


    public void playDownloadedAudio(File t) {
        super.onSuccess(t);
        // A null file leaves the diary and its icon untouched and starts nothing.
        if (t != null) {
            // The adapter reset runs before this diary's flag is set to 1.
            outerHolder.adapter.resetPlayingState(outerHolder.diary);
            outerHolder.diary.setIsPlay(1);
            outerHolder.playIcon.setImageResource(R.drawable.ic_diary_playing);
            outerHolder.adapter.mediaPlayer.playPath(contentId,
                    new AudioCompletionListener(this));
        }
    }
}
