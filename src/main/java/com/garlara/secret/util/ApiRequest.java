package com.garlara.secret.util;

import com.garlara.framework.base.RequestParams;
import com.garlara.secret.api.HttpRequestBuilder;

/**
 * 一次接口请求：收集参数后以 POST 发出
 */
public class ApiRequest {

	private final RequestParams params = new RequestParams();

	public static ApiRequest create() {
		return new ApiRequest();
	}

	public ApiRequest add(String key, Object value) {
		params.put(key, value);
		return this;
	}

	public void send(String api, HttpCallback callback) {
		HttpRequestBuilder.getInstance().post(api, params, callback);
	}
}
