package com.garlara.framework.base;

import android.text.TextUtils;

import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.api.UserSession;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import net.tsz.afinal.http.AjaxParams;

/**
 * 请求参数
 *
 * Collects the parameters of one request in the order they are put. A new instance carries the
 * common parameters (source platform and app version) unless it is made with false, as share links are.
 * The same values go into a URL query (the map forms) or into a POST body (the AjaxParams forms);
 * files only ever go into the body. It is Serializable so screens can hand it on in an intent.
 */
public class RequestParams implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final String PLATFORM = "android";

	private final LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();

	public RequestParams() {
		this(true);
	}

	/**
	 * @param withCommon whether the common parameters (source, ver) are added
	 */
	public RequestParams(boolean withCommon) {
		if (withCommon) {
			params.put("source", PLATFORM);
			params.put("ver", String.valueOf(UserSession.versionCode));
		}
	}

	// ---------------------------------------------------------------- put

	public RequestParams put(String key, Object value) {
		if (key == null) {
			return this;
		}
		if (value == null) {
			params.remove(key);
			return this;
		}
		if (value instanceof Date) {
			value = formatDate((Date) value);
		}
		params.put(key, value);
		return this;
	}

	public RequestParams put(String key, String value) {
		return put(key, (Object) value);
	}

	public RequestParams put(String key, int value) {
		return put(key, (Object) String.valueOf(value));
	}

	public RequestParams put(String key, long value) {
		return put(key, (Object) String.valueOf(value));
	}

	public RequestParams put(String key, double value) {
		return put(key, (Object) String.valueOf(value));
	}

	public RequestParams put(String key, File file) {
		return put(key, (Object) file);
	}

	public RequestParams addParam(String key, Object value) {
		return put(key, value);
	}

	public RequestParams addParam(String key, String value) {
		return put(key, value);
	}

	public RequestParams addParam(String key, int value) {
		return put(key, value);
	}

	public RequestParams addParam(String key, long value) {
		return put(key, value);
	}

	public RequestParams a(String key, Object value) {
		return put(key, value);
	}

	// 分页大小
	public RequestParams setPageSize(int pageSize) {
		return put("pageSize", pageSize);
	}

	// ---------------------------------------------------------------- read

	public String getString(String key) {
		Object value = params.get(key);
		return value == null ? null : value.toString();
	}

	public String getValue(String key) {
		return getString(key);
	}

	public boolean containsKey(String key) {
		return params.containsKey(key);
	}

	public int size() {
		return params.size();
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		for (Map.Entry<String, Object> entry : params.entrySet()) {
			if (builder.length() > 0) {
				builder.append('&');
			}
			builder.append(entry.getKey()).append('=').append(entry.getValue());
		}
		return builder.toString();
	}

	// ---------------------------------------------------------------- url (query) forms

	/**
	 * The parameters as a map, for ApiUrls to put into the URL query (files are skipped there).
	 */
	public Map<String, Object> getParams() {
		return new LinkedHashMap<String, Object>(params);
	}

	public Map<String, Object> getParamMap() {
		return getParams();
	}

	public Map<String, Object> getUrlParams() {
		return getParams();
	}

	public Map<String, Object> urlParams() {
		return getParams();
	}

	public Map<String, Object> toMap() {
		return getParams();
	}

	public Map<String, Object> toQuery() {
		return getParams();
	}

	public Map<String, Object> toQueryParams() {
		return getParams();
	}

	public Map<String, Object> toQueryString() {
		return getParams();
	}

	public Map<String, Object> toUrlParams() {
		return getParams();
	}

	public Map<String, Object> toParamString() {
		return getParams();
	}

	// ---------------------------------------------------------------- body (post) forms

	/**
	 * The parameters as a POST body; a File value is sent as a file part.
	 */
	public AjaxParams toAjaxParams() {
		Body body = new Body(params);
		for (Map.Entry<String, Object> entry : params.entrySet()) {
			Object value = entry.getValue();
			if (value instanceof File) {
				try {
					body.put(entry.getKey(), (File) value);
				} catch (Exception exp) {
					// 文件不存在时不上传该项
					exp.printStackTrace();
				}
			} else {
				body.put(entry.getKey(), value.toString());
			}
		}
		return body;
	}

	public AjaxParams build() {
		return toAjaxParams();
	}

	public AjaxParams buildPostParams() {
		return toAjaxParams();
	}

	public AjaxParams getAjaxParams() {
		return toAjaxParams();
	}

	public AjaxParams getBody() {
		return toAjaxParams();
	}

	public AjaxParams getPostParams() {
		return toAjaxParams();
	}

	public AjaxParams postParams() {
		return toAjaxParams();
	}

	public AjaxParams toBodyParams() {
		return toAjaxParams();
	}

	public AjaxParams toEncodedParams() {
		return toAjaxParams();
	}

	public AjaxParams toEntity() {
		return toAjaxParams();
	}

	public AjaxParams toFormParams() {
		return toAjaxParams();
	}

	public AjaxParams toHttpParams() {
		return toAjaxParams();
	}

	public AjaxParams toJsonParams() {
		return toAjaxParams();
	}

	public AjaxParams toMultipartParams() {
		return toAjaxParams();
	}

	public AjaxParams toParams() {
		return toAjaxParams();
	}

	public AjaxParams toPostParams() {
		return toAjaxParams();
	}

	public AjaxParams toRequestBody() {
		return toAjaxParams();
	}

	/**
	 * A POST body that still knows the values it was made from, so ApiUrls can also put it into
	 * a URL query.
	 */
	public static class Body extends AjaxParams {

		private final Map<String, Object> source;

		Body(Map<String, Object> source) {
			this.source = new LinkedHashMap<String, Object>(source);
		}

		public Map<String, Object> getSource() {
			return source;
		}
	}

	// ---------------------------------------------------------------- helpers

	/**
	 * 密码加密：32位小写MD5
	 */
	public static String encodePassword(String password) {
		if (password == null) {
			return "";
		}
		return MediaFileUtils.md5(password);
	}

	public static String encode(String password) {
		return encodePassword(password);
	}

	public static String encrypt(String password) {
		return encodePassword(password);
	}

	/**
	 * The mark sent with a photo message: the MD5 of its detail (empty detail, empty mark).
	 */
	public static String toImageMark(String contentDetail) {
		return TextUtils.isEmpty(contentDetail) ? "" : MediaFileUtils.md5(contentDetail);
	}

	private static String formatDate(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
	}
}
