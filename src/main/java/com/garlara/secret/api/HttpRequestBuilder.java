/*
 * Sends API requests through the FinalHttp from BaseApplication, either directly with a
 * RequestParams object or through a fluent build on the getInstance object. A build starts with
 * newBuilder, newUserBuilder, get or post, which reset the params and clear ready. addParam or put
 * then add pairs, and executePost, executeGet or send issue the call and set ready again. Because
 * params and flags live on that one object, only one build can be open at a time. Adding or
 * executing outside a build throws IllegalStateException.
 */
package com.garlara.secret.api;

import com.garlara.framework.base.BaseApplication;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.Logger;
import com.garlara.secret.util.HttpCallback;

import java.io.File;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class HttpRequestBuilder {

	private final FinalHttp http ;
	private static HttpRequestBuilder instance = null ;
	private RequestParams params;
	/**
	 * True when no build is open; resetBuilder clears it and each execute sets it back.
	 */
	private volatile boolean ready = true ;
	// send() 以 GET 还是 POST 发出
	private boolean sendAsGet = false;
	
	public HttpRequestBuilder(){
		http = BaseApplication.getInstance().getFinalHttp();
	}

	/**
	 * Lazily creates the shared instance, checking again inside the class lock so two threads
	 * cannot both construct it.
	 */
	public static HttpRequestBuilder getInstance() {
		if(instance == null){
			synchronized (HttpRequestBuilder.class) {
				if(instance == null){
					instance = new HttpRequestBuilder() ;
				}
			}
		}
		return instance;
	}
	
	/**
	 * A null params is replaced by an empty one. The params go in the POST body, and the URL comes
	 * from ApiUrls.buildDefaultUrl.
	 */
	public void post(String api, RequestParams params, HttpCallback request){
		if (params == null) {
			params = new RequestParams();
		}

		String url = ApiUrls.buildDefaultUrl(api);

		doPost(url, params.toAjaxParams(), request, api);
	}

	public void get(String api, RequestParams params, HttpCallback request){
		if (params == null) {
			params = new RequestParams();
		}

		// For GET, the params are folded into the URL itself.
		String url = ApiUrls.buildUrlWithParams(api, params.toUrlParams());

		doGet(url, request, api);
	}

	private void doPost(String url, AjaxParams params, HttpCallback callback, final String api){
		// With no callback, the request is sent with a null handler and nothing is logged.
		if(callback == null){
			http.post(url, params, null);
		}else{
			logDebug("post: api =" + api + " ,params = " + params) ;
			http.post(url, params, new PostCallback(this, callback, api));
		}
	}
	
	private void doGet(String url, HttpCallback callback, final String api){
		if(callback == null){
			http.get(url, null);
		}else{
			logDebug("get: url = " + url) ;
			http.get(url, new GetCallback(this, callback, api));
		}
	}
	
	public void download(String url, String target, AjaxCallBack<File> callBack) {
		http.download(url, target, callBack);
	}
	
	/**
	 * Opens a build by clearing ready and the GET flag and dropping any params left from the
	 * previous build.
	 */
	private HttpRequestBuilder resetBuilder() {
		ready = false ;
		sendAsGet = false;
		params = new RequestParams();
		return this;
	}

	public HttpRequestBuilder addParam(String param, Object value) {
		checkState();
		if (params == null) {
			params = new RequestParams();
		}
		params.put(param, value);
		return this;
	}
	
	/**
	 * Passes only while a build is open (ready false). Otherwise it throws, for example when
	 * addParam is called before newBuilder or after the build was executed.
	 */
	private void checkState() {
		if (!ready) {
			return;
		}
		throw new IllegalStateException("error state");
	}

	public static HttpRequestBuilder newBuilder() {
		return getInstance().resetBuilder();
	}
	
	public static HttpRequestBuilder newUserBuilder() {
		// Opens a build with userId already set to the current user's id.
		return getInstance().resetBuilder().addParam("userId", UserSession.getCurrentUserId());
	}
	
	public void executePost(String api, HttpCallback callback) {
		checkState();
		post(api, params, callback);
		// ready is set again only after post returns, which closes the build. The params object
		// stays until the next reset.
		ready = true;
	}
	
	public void executeGet(String api, HttpCallback callback) {
		checkState();
		get(api, params, callback);
		ready = true;
	}
	
	final void logDebug(String msg) {
		Logger.log("builder.http", "" + msg);
	}

	public static HttpRequestBuilder builder() {
		return newBuilder();
	}

	public static HttpRequestBuilder create() {
		return newBuilder();
	}

	public HttpRequestBuilder put(String param, Object value) {
		return addParam(param, value);
	}

	// 以下均为 POST 请求
	public void request(String api, RequestParams params, HttpCallback callback) {
		// Each of these aliases posts the params it is given, not the ones collected by addParam,
		// and none of them changes ready.
		post(api, params, callback);
	}

	public void send(String api, RequestParams params, HttpCallback callback) {
		post(api, params, callback);
	}

	public void sendRequest(String api, RequestParams params, HttpCallback callback) {
		post(api, params, callback);
	}

	public void postRequest(String api, RequestParams params, HttpCallback callback) {
		post(api, params, callback);
	}

	public void postWithParams(String api, RequestParams params, HttpCallback callback) {
		post(api, params, callback);
	}

	public void doRequest(String api, RequestParams params, HttpCallback callback) {
		post(api, params, callback);
	}

	public void executeWithParams(String api, RequestParams params, HttpCallback callback) {
		post(api, params, callback);
	}

	public void requestPost(String api, RequestParams params, HttpCallback callback) {
		post(api, params, callback);
	}

	/**
	 * Unlike the aliases around it, this one sends a GET.
	 */
	public void requestGet(String api, RequestParams params, HttpCallback callback) {
		get(api, params, callback);
	}

	public HttpRequestBuilder param(String param, Object value) {
		return addParam(param, value);
	}

	// 以 put/addParam 收集的参数发出（get() 开始的为 GET，其余为 POST）
	public void send(String api, HttpCallback callback) {
		checkState();
		// sendAsGet is set only by the static get(); every other way of opening a build leaves it
		// false, so send posts.
		if (sendAsGet) {
			get(api, params, callback);
		} else {
			post(api, params, callback);
		}
		ready = true;
	}

	public void submit(String api, HttpCallback callback) {
		send(api, callback);
	}

	/**
	 * Opens a build and marks it so that send issues a GET.
	 */
	public static HttpRequestBuilder get() {
		HttpRequestBuilder builder = newBuilder();
		builder.sendAsGet = true;
		return builder;
	}

	public static HttpRequestBuilder post() {
		return newBuilder();
	}

	public void doPost(String api, RequestParams params, HttpCallback callback) {
		post(api, params, callback);
	}
}
