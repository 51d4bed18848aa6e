/*
 * Opens the profile screen for the user ID of one AlbumDashang entry when the view it is attached
 * to is clicked.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.api.Navigator;
import com.garlara.secret.entity.AlbumDashang;

class AlbumCommentAvatarClickListener implements View.OnClickListener {

    final AlbumDashang dashang;
    final AlbumCommentAdapter  holder;

    AlbumCommentAvatarClickListener(AlbumCommentAdapter holder, AlbumDashang dashang) {
        this.holder = holder;
        this.dashang = dashang;
    }

    @Override
    public void onClick(View v) {
        // The profile is opened from the adapter's context, which is read at click time.
        Navigator.openUserProfileSeek(holder.context, dashang.getUserID());
    }
}
