/*
 * Fetches the app configuration with a parameterless GET to checkinPhp and delivers the raw reply
 * through ConfigCallBack, without asking for a progress dialog.
 */
package com.garlara.secret.executor;

import android.content.Context;

import com.garlara.framework.base.RequestParams;
import com.garlara.secret.api.ApiUrls;

/**
 * 程序配置相关执行器
 */
public class ConfigExecutor extends BaseExcutor {

	public ConfigExecutor(Context activity) {
		super(activity);
	}

	/**
	 * 程序配置信息
	 */
	public void loadConfig(StringResultCallback listener) {
		RequestParams params = new RequestParams();
		String url = ApiUrls.buildUrlWithParams(ApiUrls.checkinPhp, params.getParams());
		http.get(url, new ConfigCallBack(this, false, listener));
	}

}
