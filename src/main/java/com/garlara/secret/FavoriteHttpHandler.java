/*
 * Reply handler for adding a favourite in WebCommonActivity. Success shows a toast. After a
 * re-login, addFavorite sends the request again.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpHandler;

class FavoriteHttpHandler extends HttpHandler {

	final WebCommonActivity activity;

	FavoriteHttpHandler(WebCommonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccessResult(ApiResponse response, String t) {
		super.onSuccessResult(response, t);
		activity.showToastMessage("收藏成功");
	}

	@Override
	public void onReLogin() {
		super.onReLogin();
		activity.addFavorite();
	}

}
