/*
 * HTTP callback for the game-join click that shows error messages as toasts through its listener's
 * adapter.
 */
package com.garlara.secret.adapter;

import android.content.Context;

import com.garlara.framework.base.BaseApplication;
import com.garlara.framework.util.NetworkUtils;
import com.garlara.secret.util.HttpCallback;

class ErrorToastCallback extends HttpCallback {
	final GameJoinClickListener listener;

	ErrorToastCallback(GameJoinClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onErrorMessage(String result) {
		super.onErrorMessage(result);
		listener.adapter.showToast(result);
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String result) {
		super.onFailure(t, errorNo, result);
		Context context = BaseApplication.getInstance();
		// On a transport failure, a toast appears only when the device has no network; other
		// failures get only the base handling.
		if (!NetworkUtils.isNetworkAvailable(context)) {
			listener.adapter.showToast("请检查网络!");
		}
	}
}
