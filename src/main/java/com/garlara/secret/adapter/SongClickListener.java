/*
 * Toggles song playback for one diary row, going through the adapter's shared player and
 * play-state bookkeeping.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.R;
import com.garlara.secret.entity.Diary;
import com.garlara.secret.entity.Song;

class SongClickListener implements View.OnClickListener {
	final Diary diary;
	final Song song;
	final CircleAdapter.ViewHolder holder;
	final int position;
	final CircleAdapter adapter;
	SongClickListener(CircleAdapter adapter, Diary diary, Song song,
			CircleAdapter.ViewHolder holder, int position) {
		this.adapter = adapter;
		this.diary = diary;
		this.song = song;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (diary.getIsPlay() == 0) {
			// Starting marks this diary as the only one playing before the async play begins. A
			// play failure is only printed, and the flag stays set.
			adapter.updatePlayState(diary);
			try {
				adapter.audioPlayer.playUriAsync(adapter.context,
						song.getUri(), new CircleSongCompletionListener(
								SongClickListener.this));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// Stopping skips the full redraw and patches the icon directly, which is why the
			// holder position check below is needed.
			diary.setIsPlay(0);
			adapter.audioPlayer.stop();
			if (holder.position == position) {// 视图未被复用到其他位置时才更新图标
				holder.musicPlay.setImageResource(R.drawable.ic_play);
			}
		}

	}
}
