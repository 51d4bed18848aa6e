/*
 * Base HTTP callback that turns a raw string response into an ApiResponse and dispatches it to
 * overridable hooks, all empty here. An OK code goes to onDataReceived and then onSuccessResult;
 * the code matched by isCode700Alt starts a new login; any other code goes to onErrorMessage,
 * onErrorCode and onServerError in that order. onComplete runs after a handled response and after
 * a transport failure, so subclasses can put cleanup there.
 */
package com.garlara.secret.util;

import android.content.Context;
import android.widget.Toast;

import com.garlara.framework.base.BaseApplication;
import com.garlara.framework.util.Logger;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.HttpCallbackListener;
import com.garlara.secret.executor.LuckyPacketApi;
import com.garlara.view.toast.IlunToast;

import net.tsz.afinal.http.AjaxCallBack;

public class HttpCallback extends AjaxCallBack {
	protected Context context = BaseApplication.getInstance();

	@Override
	public void onSuccess(Object response) {
		// The cast requires a request made for a string body; any other type throws
		// ClassCastException here.
		String apiResponse = (String) response;
		handleResponse(apiResponse);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onLoading(long count, long current) {
		super.onLoading(count, current);
	}

	public void handleResponse(String apiResponsestring) {
		super.onSuccess(apiResponsestring);
		ApiResponse apiResponse = new ApiResponse(apiResponsestring);
		if (apiResponse.isCodeOk()) {
			onDataReceived(apiResponsestring);
			onSuccessResult(apiResponse,apiResponsestring);
		} else {
			if (apiResponse.isCode700Alt()) {
				// Only onComplete follows for this code; the login request is sent with this
				// callback wrapped in an HttpCallbackListener.
				startReLogin();// 重新登录
			} else {
				onErrorMessage(apiResponse.getCodeMsg() + "");
				onErrorCode(apiResponse.getCode(), apiResponsestring);
				onServerError(apiResponse, apiResponsestring);

			}
		}
		onComplete();
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		onComplete();
	}

	/**
	 * 请求结束时调用一次（成功或失败之后）
	 */
	public void onComplete() {

	}

	@Deprecated
	public void onDataReceived(String response) {

	}

	/**
	 * 返回codeok的数据时调用
	 * 
	 * @param response
	 * @param apiResponse
	 */
	public void onSuccessResult(ApiResponse apiResponse, String response) {

	}

	/**
	 * 服务器发回的错误信息
	 * 
	 * @param msg
	 */
	public void onErrorMessage(String msg) {

	}

	/**
	 * 服务器错误代码
	 */
	@Deprecated
	public void onErrorCode(int code, String json) {

	}

	public void onServerError(ApiResponse apiResponse, String response) {

	}

	/**
	 * 开始重新登录
	 */
	public void startReLogin() {
		LuckyPacketApi api = new LuckyPacketApi(BaseApplication.getInstance());
		api.login(new HttpCallbackListener(this));

	}

	/**
	 * 重新登录
	 */
	public void onReLogin() {
		Logger.log("HttpCallbak", "onReLogin");
	}

	/**
	 * Falls back to a plain short Toast when creating or showing the custom toast throws.
	 */
	protected final void showToastWithFallback(String text) {
		try {
			IlunToast toast = new IlunToast(context);
			toast.show(text);
		} catch (Exception e) {
			e.printStackTrace();
			Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
			toast.show();
		}

	}
}
