/*
 * Toggles song playback for one diary row. Starting makes this diary the only playing one through
 * updatePlayState, which redraws rows, then plays the song URI asynchronously with a
 * SongCompletionListener that resets state at the end. Stopping clears the flag, stops the shared
 * player, and resets the icon only while the holder still shows the captured position.
 */
package com.garlara.secret.module.user.adapter;

import android.view.View;

import com.garlara.secret.R;
import com.garlara.secret.entity.Diary;
import com.garlara.secret.entity.Song;

class SongPlayClickListener implements View.OnClickListener {
    final Diary diary;
    final Song song;
    final DiaryAdapter.DiaryViewHolder holder;
    final int position;
    final DiaryAdapter adapter;

    SongPlayClickListener(DiaryAdapter adapter, Diary diary, Song song, DiaryAdapter.DiaryViewHolder holder, int position) {
        this.adapter = adapter;
        this.diary = diary;
        this.song = song;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (diary.getIsPlay() == 0) {
            adapter.updatePlayState(diary);
            try {
                // Any exception from starting playback is only printed, and the diary stays
                // flagged as playing.
                adapter.audioPlayer.playUriAsync(adapter.context, song.getUri(), new SongCompletionListener(this));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            diary.setIsPlay(0);
            adapter.audioPlayer.stop();
            if (holder.viewType == position) {
                holder.musicPlayImage.setImageResource(R.drawable.ic_play);
            }
        }
    }
}
