/*
 * Handles the server reply to deleting one favorite. Success shows a toast and removes that item
 * from the activity's list. A re-login request sends the same delete again through the adapter.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Favorite;
import com.garlara.secret.util.HttpHandler;

class FavoriteDeleteCallback extends HttpHandler {
    final MyFavoriteActivity.FavoriteAdapter action;
    final Favorite favorite;

    FavoriteDeleteCallback(MyFavoriteActivity.FavoriteAdapter action, Favorite favorite) {
        this.action = action;
        this.favorite = favorite;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String content) {
        super.onSuccessResult(response, content);
        action.toast("删除成功");
        action.favoriteActivity.removeItem(favorite);
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        // The retry reuses the stored favorite, so the repeated request targets the same item.
        action.deleteFavorite(favorite);
    }
}
