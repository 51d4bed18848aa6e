/*
 * Adds toasts to HttpCallback: server error codes show their message, and transport failures show
 * a network or a server error text.
 */
package com.garlara.secret.util;

import com.garlara.framework.util.NetworkUtils;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiResponse;

public class HttpHandler extends HttpCallback {

	@Override
	public void onServerError(ApiResponse apiResponse, String response){
		super.onServerError(apiResponse, response);
		showToastWithFallback(apiResponse.getCodeMsg());
	}
	
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		// Connectivity is checked at failure time to choose which of the two texts is shown.
		if (!NetworkUtils.isNetworkAvailable(context)) {
			showToastWithFallback(context.getResources().getString(R.string.toast_network_error));
		} else {
			showToastWithFallback(context.getResources().getString(R.string.toast_server_error));
		}
	}
}
