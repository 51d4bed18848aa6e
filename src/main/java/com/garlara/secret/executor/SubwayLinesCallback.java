/*
 * Writes an OK subway reply, unchanged, to the cache file that SubwayExcutor.getSubwayLines reads;
 * both places must hash the same key, md5("SUBWAY_INFOLIST_FILENAME"), or the cache is never
 * found.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.MediaFileUtils;

class SubwayLinesCallback extends ContextExcuter.UCallBack {

	final SubwayExcutor owner;

	@Override
	public void onSuccess(Object obj) {
		handleResponse((String) obj);
	}

	@Override
	public void handleResponse(String s) {
		super.handleResponse(s);
		ApiResponse response = new ApiResponse(s);
		if (response.isCodeOk()) {
			MediaFileUtils
					.writeJsonFile(s, MediaFileUtils
							.md5("SUBWAY_INFOLIST_FILENAME"));
		}
	}

	SubwayLinesCallback(SubwayExcutor subwayexcutor) {
		subwayexcutor.super();
		owner = subwayexcutor;
	}
}
