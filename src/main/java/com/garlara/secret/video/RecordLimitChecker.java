/*
 * Checks whether the signed-in user may record video. With no user id it reports error 1 at once;
 * otherwise it asks the server's upload-limit endpoint and leaves RecordLimitHttpCallback to turn
 * the reply into a callback.
 */
package com.garlara.secret.video;

import android.text.TextUtils;

import com.garlara.framework.base.RequestParams;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.api.UserSession;

public class RecordLimitChecker {
	/**
	 * 检测视频录制功能限制
	 */
	public static void checkRecordLimit(final RecordLimitCallback callback) {
		if (TextUtils.isEmpty(UserSession.getCurrentUserId())) {
			if (callback != null) {
				callback.onError(1, "please login");
			}
		} else {
			RequestParams params = new RequestParams();
			// The same user id that passed the emptiness check goes out as the userId parameter.
			params.put("userId", UserSession.getCurrentUserId());
			new HttpRequestBuilder().request(ApiUrls.getVideoUploadLimitPhp, params, new RecordLimitHttpCallback(callback));
		}
	}
	
	public static void check(final RecordLimitCallback callback) {
		checkRecordLimit(callback);
	}

	/**
	 * Every method has an empty body, so callers override only the outcomes they need. A null
	 * callback is accepted and simply not called.
	 */
	public static class RecordLimitCallback {
		public void onAllowed() {}
		public void onLimited() {}
		
		/**
		 * @param errorCode 1:no login; 2:unexpected response; 3:http failure;
		 * @param errorInfo error message
		 */
		public void onError(int errorCode, String errorInfo) {}
	}
}
