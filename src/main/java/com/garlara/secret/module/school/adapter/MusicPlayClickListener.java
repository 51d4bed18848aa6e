/*
 * Play/stop toggle for a music diary row, driven by the diary's play flag. When the flag is 0, it
 * hands the diary to adapter.setPlayingDiary and starts the song URI asynchronously with a
 * MusicCompletionListener. Otherwise it clears the flag, stops the player and resets the icon.
 */
package com.garlara.secret.module.school.adapter;

import android.view.View;

import com.garlara.secret.R;
import com.garlara.secret.entity.Diary;
import com.garlara.secret.entity.Song;

class MusicPlayClickListener implements View.OnClickListener {

    final DiaryAdapter adapter;
    final Diary diary;
    final Song song;
    final int position;
    final DiaryAdapter.DiaryViewHolder holder;


    MusicPlayClickListener(DiaryAdapter adapter, Diary diary, Song song,
                           DiaryAdapter.DiaryViewHolder holder, int position) {
        this.adapter = adapter;
        this.diary = diary;
        this.song = song;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // 当前为停止状态
        if (diary.getIsPlay() == 0) { // 设置状态
            adapter.setPlayingDiary(diary);
            // A failure to start playback is only printed; the diary keeps whatever state
            // setPlayingDiary gave it.
            try {
                adapter.musicPlayer.playUriAsync(adapter.activity,
                        song.getUri(), new MusicCompletionListener(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            diary.setIsPlay(0);
            adapter.musicPlayer.stop();
            // This is the same position check as MusicCompletionListener, so a reused holder that
            // shows another row is not repainted.
            if (holder.getPosition() == position)
                holder.playIcon.setImageResource(R.drawable.ic_play);
        }
    }

}
