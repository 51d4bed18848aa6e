/*
 * Asks for confirmation before deleting a favorite: a click opens a two-button choice dialog. This
 * listener is handed to the confirm listener, which reaches both the adapter and the favorite
 * through it.
 */
package com.garlara.secret;

import android.view.View;

import com.garlara.secret.api.DialogUtils;
import com.garlara.secret.entity.Favorite;

class FavoriteDeleteClickListener implements View.OnClickListener {
    final MyFavoriteActivity.FavoriteAdapter action;
    final Favorite favorite;

    FavoriteDeleteClickListener(MyFavoriteActivity.FavoriteAdapter action, Favorite favorite) {
        this.action = action;
        this.favorite = favorite;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.showChoiceDialog(action.favoriteActivity.activity, "确定删除此收藏内容吗？",
                "取消", "确定", new FavoriteDeleteConfirmListener(this));
    }
}
