/*
 * Download callback for a diary's voice clip. onSuccess casts the result to File and calls
 * playDownloadedAudio. Only when the file is non-null does that method mark the diary as the
 * playing one, set its flag to 1 and show the playing icon. It then plays the stored path with a
 * PhotoAudioCompletionListener that reverses those steps on completion.
 */
package com.garlara.secret.module.school.adapter;

import com.garlara.secret.R;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

class PhotoAudioDownloadCallback extends AjaxCallBack
{
    final DiaryAdapter.SoundClickListener outerHolder;

    final String path;

    PhotoAudioDownloadCallback(DiaryAdapter.SoundClickListener outerHolder, String path)
    {
            this.outerHolder = outerHolder;
            this.path = path;
    }

    @Override
    public void onSuccess(Object o) {
        playDownloadedAudio((File) o);
    }


    public void playDownloadedAudio(File t) {
        super.onSuccess(t);
        // 下载成功
        if (t != null) {
            // 设置播放状态与ui
            outerHolder.adapter.setPlayingDiary(outerHolder.diary);
            // The flag is set after setPlayingDiary, so this diary ends at 1 whatever that call
            // did to it.
            outerHolder.diary.setIsPlay(1);
            outerHolder.icon
                    .setImageResource(R.drawable.ic_diary_playing);

            // 实际播放音频
            outerHolder.adapter.musicPlayer.playPath(path,
                    new PhotoAudioCompletionListener(this));
        }
    }
}
