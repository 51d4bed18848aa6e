/*
 * Re-authenticates the stored login and ends sessions. autoLogin reads the saved Login and takes
 * one of two routes. A positive platform type goes to third-party login through autoPlatLogin.
 * Otherwise it posts the phone number with a hashed password and, on success, saves the cookie
 * after notifying the caller. A rejected login or a missing session shows a re-login toast, but
 * only while the app is in the foreground. loginOut calls the logout endpoint and notifies the
 * caller only on a correct response.
 */
package com.garlara.secret.executor;

import android.content.Context;
import android.widget.Toast;

import com.garlara.framework.base.BaseApplication;
import com.garlara.framework.base.Params;
import com.garlara.framework.util.Tookit;
import com.garlara.secret.R;
import com.garlara.secret.entity.Login;
import com.garlara.secret.util.ApiConstans;
import com.garlara.secret.util.Client;
import com.garlara.secret.util.HttpData;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * 登录
 */

public class LoginExcutor{
	private Context context;
	public FinalHttp fh;

	public LoginExcutor(Context context) {
		this.context = context;
		fh = BaseApplication.getInstance().getFinalHttp();
	}

	public void autoLogin(final ActionCallBack actionCallBack) {
		Login login = Client.getLogin(context);
		// Both the login flag and a stored Login record are required, or the user is only prompted
		// to log in again.
		if (Client.isLogin() && login!=null) {
			int  platType=login.getPlatformType();
			// Platform logins are handed to autoPlatLogin, which reads the stored Login again
			// itself.
			if(platType>0){
				autoPlatLogin(actionCallBack);
			}else{
				Params param = new Params();
				param.put("intlCodeID", "235");
				param.put("phoneNumber", login.getLoginname());
				// The stored password is hashed with Params.getMD5 before it is sent.
				param.put("password", Params.getMD5(login.getPassword()));
				String url = ApiConstans.getUrl(ApiConstans.USER_LOGIN);
				fh.post(url, param.buildParams(), new AjaxCallBack<String>() {
					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						HttpData data = new HttpData(t);
						// Only a response that HttpData marks incorrect leads to the toast, since
						// this callback does not override onFailure.
						if(data.isCorrect()){
							if (actionCallBack != null) {
								actionCallBack.onAction(t);
							}
							// The cookie is saved after the caller's callback has run.
							Client.saveCookie(context);
						}else{
							showReloginToast();
						}
					}
				});
			}
		} else {
			showReloginToast();
		}
	}
	

	/**
	 * 应用程序不在后台时提示用户重新登录
	 */
	private void showReloginToast() {
		// Skips the toast when the app is in the background, so the user is not interrupted from
		// another app.
		if(!Tookit.isApplicationBroughtToBackground(context)){
			Toast.makeText(context, R.string.out_of_login, Toast.LENGTH_SHORT)
			.show();
		}
	}
	/**
	 * 自动登录第三方
	 * @param actionCallBack
	 */
	public void autoPlatLogin(final ActionCallBack actionCallBack) {
		Login login = Client.getLogin(context);
		if (Client.isLogin() && login != null) {
			int platformType = login.getPlatformType();
			// A non-positive platform type does nothing here, with no request and no toast.
			if (platformType > 0) {
				Params param = new Params();
				param.put("uid", login.getPlatformUid());
				param.put("platformType", login.getPlatformType());
				String url = ApiConstans.getUrl(ApiConstans.USER_PLATFORM_LOGIN,param.getParams());
				// The uid and platform type travel as query parameters of a GET request.
				fh.get(url, new AjaxCallBack<String>() {
					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						HttpData data = new HttpData(t);
						if (data.isCorrect()) {
							if (actionCallBack != null) {
								actionCallBack.onAction(t);
							}
						} else {
							showReloginToast();
						}
					}
				});
			}

		} else {
			showReloginToast();
		}
	}
	/**
	 * 主动退出登录
	 * @param actionCallBack
	 */
	public void loginOut(final ActionCallBack actionCallBack){
		// When there is no active login, no request is made and the callback is never invoked.
		Login login = Client.getLogin(context);
		if (Client.isLogin() && login!=null) {
			String url=ApiConstans.getUrl(ApiConstans.GET_LOGIN_OUT);
			fh.get(url, new AjaxCallBack<String>() {
				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
				}
				@Override
				public void onSuccess(String t) {
					super.onSuccess(t);
					HttpData data=new HttpData(t);
					if(data.isCorrect()){
						if(actionCallBack!=null){
							actionCallBack.onAction(t);
						}
					}
				}
			});
		}
	}
	/**
	 * 登录回调
	 */
	public interface ActionCallBack {
		public void onAction(String result);
	}
	
}
