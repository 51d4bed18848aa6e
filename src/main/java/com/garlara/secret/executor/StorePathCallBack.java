package com.garlara.secret.executor;

import com.alibaba.fastjson.JSONObject;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpCallback;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Passes a download's events on to an HttpCallback; the finished file reaches it as an OK reply
 * whose result.storePath is the file's absolute path.
 */
class StorePathCallBack extends AjaxCallBack<File> {
	final HttpCallback callback;

	StorePathCallBack(HttpCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onStart() {
		super.onStart();
		callback.onStart();
	}

	@Override
	public void onLoading(long count, long current) {
		super.onLoading(count, current);
		callback.onLoading(count, current);
	}

	@Override
	public void onSuccess(File file) {
		super.onSuccess(file);
		JSONObject result = new JSONObject();
		result.put("storePath", file.getAbsolutePath());
		JSONObject reply = new JSONObject();
		reply.put("code", ApiResponse.CODE_OK);
		reply.put("result", result);
		callback.handleResponse(reply.toJSONString());
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		callback.onFailure(t, errorNo, strMsg);
	}
}
