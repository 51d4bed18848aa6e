/*
 * Play/pause button for a song on a pager page. The secret's isPlay flag (0 stopped, 1 playing)
 * decides the action. From 0, it marks the secret playing, shows the pause icon and plays the
 * song's URI on the activity's music player with a completion listener. Otherwise it marks the
 * secret stopped, pauses the player and shows the play icon.
 */
package com.garlara.secret;

import android.view.View;
import android.widget.ImageView;

import com.garlara.secret.entity.Secret;
import com.garlara.secret.entity.Song;

class PlayToggleClickListener implements View.OnClickListener {
    final PhotoWallShowActivity.SecretPagerAdapter adapter;
    final Secret secret;
    final ImageView icon;
    final Song song;

    PlayToggleClickListener(PhotoWallShowActivity.SecretPagerAdapter adapter, Secret secret, ImageView icon, Song song) {
        this.adapter = adapter;
        this.secret = secret;
        this.icon = icon;
        this.song = song;
    }

    @Override
    public void onClick(View view) {
        if (this.secret.getIsPlay() == 0) {
            this.secret.setIsPlay(1);
            icon.setImageResource(R.drawable.ic_pause);
            try {
                adapter.activity.musicPlayer.play(adapter.activity, this.song.getUri(), new PlaybackCompletionListener(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            this.secret.setIsPlay(0);
            adapter.activity.musicPlayer.pause();
            icon.setImageResource(R.drawable.ic_play);
        }
    }

}
