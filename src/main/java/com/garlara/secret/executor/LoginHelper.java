/*
 * Re-authenticates the saved login against the server and fetches login config, reporting results
 * through a LoginListener. login picks phone or platform login from the saved platform type. Each
 * request has its own callback class, which calls the listener on success; the two login callbacks
 * also show the logged-out prompt on failure.
 */
package com.garlara.secret.executor;

import android.content.Context;

import com.garlara.framework.base.BaseApplication;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Login;
import com.garlara.view.toast.IlunToast;

import net.tsz.afinal.FinalHttp;

public class LoginHelper {
	Context context;
	public FinalHttp http;

	public LoginHelper(Context ctx) {
		context = ctx;
		http = BaseApplication.getInstance().getFinalHttp();
	}

	public void login(LoginListener l) {
		final Login login = UserSession.getSavedLogin(context);
		// Without both a current user and a saved login, no request is sent and the logged-out
		// prompt is shown instead.
		if (UserSession.hasCurrentUser() && login != null) {
			if (login.getPlatformType() > 0)
				loginWithPlatform(l);
			else{
				RequestParams params = new RequestParams();
		
				// The country code id is sent as a fixed value, and the password is encrypted by
				// RequestParams before sending.
				params.put("intlCodeID", "235");
				params.put("phoneNumber", login.getLoginname());
				params.put("password",
						RequestParams.encrypt(login.getPassword()));
		
				String url = ApiUrls.buildDefaultUrl(ApiUrls.userloginPhp);
				http.post(url, params.toAjaxParams(), new PhoneLoginCallBack(this,l));
			}

		} else {
			showLoginPrompt();
		}
	}

	final void showLoginPrompt() {
		// The toast is skipped while the app is in the background.
		if (!ImageUtils.isAppInBackground(context))
			IlunToast.show(context, R.string.out_of_login);
	}

	public void loginWithPlatform(LoginListener l) {
		final Login login = UserSession.getSavedLogin(context);
		if (UserSession.hasCurrentUser() && login != null) {
			// A saved login with a platform type of 0 or less sends nothing and shows no prompt.
			if (login.getPlatformType() > 0) {
				RequestParams params = new RequestParams();
				params.put("uid", login.getPlatformUid());
				params.put("unionId", login.getUnionId());
				params.put("platformType", login.getPlatformType());
				String url = ApiUrls.buildUrlWithParams(
						ApiUrls.getUserBindPlatformPhp, params.getParams());
				http.get(url, new PlatformLoginCallBack(this,l));
			}

		} else {
			showLoginPrompt();
		}
	}
	public void fetchConfig(LoginListener l) {
		final Login login = UserSession.getSavedLogin(context);
		// Unlike the login methods, a missing user here sends nothing and shows no prompt.
		if (UserSession.hasCurrentUser() && login != null) {
			String url = ApiUrls.buildDefaultUrl(ApiUrls.loginoutPhp);
			http.get(url, new LoginConfigCallBack(this,l));

		} 
	}

	public interface LoginListener {
		public void onResult(String msg);
	}

}
