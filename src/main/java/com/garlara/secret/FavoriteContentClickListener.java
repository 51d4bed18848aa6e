/*
 * Opens a tapped favorite in the common web screen, passing its content, source type and source
 * id; a favorite with empty content is ignored.
 */
package com.garlara.secret;

import android.text.TextUtils;
import android.view.View;

import com.garlara.secret.api.Navigator;
import com.garlara.secret.entity.Favorite;

class FavoriteContentClickListener implements View.OnClickListener {
    final MyFavoriteActivity.FavoriteAdapter action;
    final Favorite favorite;

    FavoriteContentClickListener(MyFavoriteActivity.FavoriteAdapter action, Favorite favorite) {
        this.action = action;
        this.favorite = favorite;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(favorite.getContent())) {
            // The article id stays "0" unless the source type is 2, where the source id is reused,
            // e.g. type 2 with source id 57 sends 57 as both source id and article id.
            String articleId = "0";
            if (favorite.getSourceType() == 2) {
                articleId = favorite.getSourceId();
            }
            Navigator.openWebCommon(favorite.getContent(), favorite.getSourceType(), favorite.getSourceId(), articleId);
        }
    }
}
