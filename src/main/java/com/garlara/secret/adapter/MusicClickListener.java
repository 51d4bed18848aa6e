/*
 * Play/pause toggle for a music message. If the MP3 is already stored locally, tapping the song
 * that is playing pauses it and tapping any other song plays it; otherwise the song is downloaded
 * first.
 */
package com.garlara.secret.adapter;

import android.text.TextUtils;
import android.view.View;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.entity.UserTestMusic;
import com.garlara.secret.api.MediaFileUtils;

class MusicClickListener implements View.OnClickListener {

    final UserTestMusic music;
    final ChatAdapter adapter;

    MusicClickListener(ChatAdapter adapter, UserTestMusic music) {
        this.adapter = adapter;
        this.music = music;
    }

    @Override
    public void onClick(View v) {
        if (music == null)
            return;
        String mp3Url = music.getSgUrl();
        if (TextUtils.isEmpty(mp3Url))
            return;
        long cid = music.getSgId();
        if (ImageUtils.isNotEmpty(MediaFileUtils.findExistingMp3Path(cid, mp3Url))) {
            long songId = cid;
            // songId must be positive, so an ID of 0 never counts as playing. Resetting
            // playingSongId to 0 clears the playing state, and the redraw updates the rows.
            if (songId > 0 && songId == adapter.playingSongId) {// 暂停播放
                adapter.audioPlayer.pause();
                adapter.playingSongId = 0;
                adapter.lastScrollTime = 0;
                adapter.notifyDataSetChanged();
            } else {
                adapter.playMusicMessage(music);
            }
        } else {
            adapter.downloadMusic(music);
        }
    }

}
