/*
 * Caches an OK area reply, unchanged, in the file md5("EXTRA_AREAS") and then hands the
 * ApiResponse to an optional callback; a reply whose code is not OK is neither cached nor
 * reported.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.MediaFileUtils;

class ExtraAreasCallback extends ContextExcuter.UCallBack {
	final AreaLoader owner;
	final BaseExcutor.ResultCallback callback;

	@Override
	public void onSuccess(Object obj) {
		handleResponse((String) obj);
	}

	@Override
	public void handleResponse(String s) {
		super.handleResponse(s);
		ApiResponse response = new ApiResponse(s);

		if (response.isCodeOk()) {
			// The file is written before the callback runs, so code started by the callback
			// already reads the new data.
			MediaFileUtils.writeJsonFile(s, MediaFileUtils
					.md5("EXTRA_AREAS"));
			// A null callback is allowed; the reply is then only cached.
			if (callback != null) {
				callback.onResult(response);
			}
		}
	}

	ExtraAreasCallback(AreaLoader arealoader, boolean flag,
			BaseExcutor.ResultCallback resultcallback) {
		arealoader.super(flag);
		owner = arealoader;
		callback = resultcallback;
	}
}
