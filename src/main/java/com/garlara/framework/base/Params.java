package com.garlara.framework.base;

import net.tsz.afinal.http.AjaxParams;

/**
 * 请求参数（旧接口 ApiConstans 使用的形式）
 *
 * The same parameter set as RequestParams under the names the older executors call.
 */
public class Params extends RequestParams {

	private static final long serialVersionUID = 1L;

	public Params() {
		super();
	}

	public AjaxParams buildParams() {
		return toAjaxParams();
	}

	public AjaxParams buildAjaxParams() {
		return toAjaxParams();
	}

	public AjaxParams buildJsonParams() {
		return toAjaxParams();
	}

	/**
	 * 32位小写MD5
	 */
	public static String getMD5(String content) {
		return encodePassword(content);
	}
}
