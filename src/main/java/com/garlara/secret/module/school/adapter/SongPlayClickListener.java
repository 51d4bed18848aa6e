/*
 * Toggles a diary's song. A stopped diary becomes the only one marked playing, and its URI starts
 * asynchronously with a SongCompletionListener; a playing one is stopped. Any exception from
 * starting playback is caught and printed.
 */
package com.garlara.secret.module.school.adapter;

import android.view.View;

import com.garlara.secret.R;
import com.garlara.secret.entity.Diary;
import com.garlara.secret.entity.Song;

class SongPlayClickListener implements View.OnClickListener {
    final ToutiaoAdapter adapter;
    final Diary diary;
    final Song song;
    final ToutiaoAdapter.ToutiaoViewHolder holder;
    final int position;

    SongPlayClickListener(ToutiaoAdapter adapter, Diary diary, Song song, ToutiaoAdapter.ToutiaoViewHolder holder, int position) {
        this.adapter = adapter;
        this.diary = diary;
        this.song = song;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (diary.getIsPlay() == 0) { // 没有播放时
            // Marks this diary playing and every other one stopped; the rebind this triggers
            // switches each row's icon.
            adapter.resetPlayingState(diary);
            //开始播放
            try {
                adapter.mediaPlayer.playUriAsync(adapter.context, song.getUri(),
                        new SongCompletionListener(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            diary.setIsPlay(0);
            adapter.mediaPlayer.stop();
            // Touches the icon only while the holder still shows this position, since a reused
            // holder belongs to another row.
            if (holder.viewType == position) {
                holder.musicPlayImage.setImageResource(R.drawable.ic_play);
            }
        }
    }
}
