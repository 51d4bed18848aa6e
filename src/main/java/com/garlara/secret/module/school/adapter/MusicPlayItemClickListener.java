/*
 * Play/stop toggle for a music secret in SecretListAdapter. When the secret's play flag is 0, it
 * becomes the adapter's only playing secret and its song URI starts asynchronously with a
 * PlayCompletionListener. Otherwise the flag is cleared, the player stopped and the button reset
 * to play.
 */
package com.garlara.secret.module.school.adapter;

import android.view.View;

import com.garlara.secret.R;
import com.garlara.secret.entity.Secret;
import com.garlara.secret.entity.Song;

class MusicPlayItemClickListener implements View.OnClickListener {

    final SecretListAdapter adapter;

    final Secret secret;

    final Song song;

    final int position;

    final SecretListAdapter.ViewHolder holder;

    MusicPlayItemClickListener(SecretListAdapter adapter, Secret secret,
                               Song song, SecretListAdapter.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.secret = secret;
        this.song = song;
        this.holder = holder;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        if (secret.getIsPlay() == 0) {
            // Sets this secret's flag to 1 and every other flag to 0, then refreshes the list so
            // the rebind draws the pause icon.
            adapter.setPlayingSecret(secret);
            try {
                adapter.mediaPlayer.playUriAsync(
                        adapter.context, song.getUri(), new PlayCompletionListener(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            secret.setIsPlay(0);
            adapter.mediaPlayer.stop();
            // getView rewrites holder.position on every bind, so this only repaints while the
            // holder still shows the clicked row.
            if (holder.position == position)
                holder.playButton.setImageResource(R.drawable.ic_play);
        }
    }
}
