/*
 * Toggles song playback for a rank list row. When the secret is not playing, it lets the adapter
 * update the play state and starts the adapter's shared player with a completion listener.
 * Otherwise it clears the flag and stops the player.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.R;
import com.garlara.secret.entity.Secret;
import com.garlara.secret.entity.Song;

class SongPlayClickListener implements View.OnClickListener {

    Secret secret;
    Song song;
    ConversationRankHotAdapter.HotViewHolder holder;
    int index;
    final ConversationRankHotAdapter adapter;

    SongPlayClickListener(ConversationRankHotAdapter adapter, Secret secret, Song song, ConversationRankHotAdapter.HotViewHolder holder, int index) {

        this.adapter = adapter;
        this.secret = secret;
        this.song = song;
        this.holder = holder;
        this.index = index;
    }

    @Override
    public void onClick(View view) {

        if (secret.getIsPlay() == 0) {

            adapter.updatePlayState(secret);

            try {

                adapter.mediaPlayer.play(adapter.context, song.getUri(), new SongCompletionListener(this));

            } catch (Exception e) {

                e.printStackTrace();
            }

        } else {

            secret.setIsPlay(0);
            adapter.mediaPlayer.stop();

            // The holder may have been rebound to another row, so the icon is reset only when its
            // position still equals the index captured at bind time.
            if (holder.position == index) {
                holder.musicPlayButton.setImageResource(R.drawable.ic_play);
            }
        }

    }

}
