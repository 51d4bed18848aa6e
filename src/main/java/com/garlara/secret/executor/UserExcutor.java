/*
 * Handles what happens after a user logs in, and sends the user-related server requests. Both
 * login overloads store the account flag and last login phone number in preferences, set and save
 * the user in Client, start push, close GuidanceActivity and then open the next screen.
 * platformLogin, uploadPushId and getUserInfo each build a query URL with Params and
 * ApiConstans.getUrl, send it through fh.get and hand any raw response string to an optional
 * ActionCallBack.
 */
package com.garlara.secret.executor;

import android.app.Activity;
import android.content.Intent;

import com.garlara.framework.base.Params;
import com.garlara.framework.util.ActivityContainer;
import com.garlara.framework.util.DataProvider;
import com.garlara.secret.HomeActivity;
import com.garlara.secret.UserCardActivity;
import com.garlara.secret.entity.PlatformUser;
import com.garlara.secret.entity.User;
import com.garlara.secret.extra.PushUtils;
import com.garlara.secret.service.PushTagService;
import com.garlara.secret.util.ApiConstans;
import com.garlara.secret.util.Client;

public class UserExcutor extends BaseExcutor {
	private PushTagService pushTagService;

	public UserExcutor(Activity context) {
		super(context);
		pushTagService = new PushTagService(context);
	}

	/**
	 * 第三方登录
	 * 
	 * @param user
	 * @param platformUser
	 */
	public void login(User user, PlatformUser platformUser) {
		Client.hasAccount = true;
		DataProvider.setEditor(context, "KEY_HAS_ACCOUNT", true);
		DataProvider.setEditor(context, "KEY_LAST_LOGINUSER",
				user.getPhoneNumber());
		Client.setLoginUser(user);
		Client.saveUser(context, user);
		PushUtils.startPush(context);
		ActivityContainer.finish("GuidanceActivity");
		Client.hasAccount = true;
		DataProvider.setEditor(context, "KEY_HAS_ACCOUNT", true);
		// Client.isRegisterLogin picks the next screen: when true, UserCardActivity opens with
		// type 2 and the platform user, and the current activity stays open; when false,
		// HomeActivity gets the platform user and the current activity is finished.
		if (Client.isRegisterLogin) {
			Intent intent = new Intent(context, UserCardActivity.class);
			intent.putExtra("type", 2);
			intent.putExtra("platformUser", platformUser);
			context.startActivity(intent);
		} else {
			Intent intent = new Intent();
			intent.setClass(context, HomeActivity.class);
			intent.putExtra("platformUser", platformUser);
			context.startActivity(intent);
			context.finish();
		}
	}

	/**
	 * Does the same login bookkeeping as the platform overload, but also saves the cookie and
	 * always goes to HomeActivity with no PlatformUser extra, finishing the current activity so
	 * Back does not return to it.
	 */
	public void login(User user) {
		Client.hasAccount = true;
		DataProvider.setEditor(context, "KEY_HAS_ACCOUNT", true);
		DataProvider.setEditor(context, "KEY_LAST_LOGINUSER",
				user.getPhoneNumber());
		Client.setLoginUser(user);
		Client.saveUser(context, user);
		PushUtils.startPush(context);
		ActivityContainer.finish("GuidanceActivity");
		Client.hasAccount = true;
		DataProvider.setEditor(context, "KEY_HAS_ACCOUNT", true);
		Client.saveCookie(context);
		Intent intent = new Intent();
		intent.setClass(context, HomeActivity.class);
		context.startActivity(intent);
		context.finish();
	}

	/**
	 * 平台登录
	 * 
	 * @param uid
	 *            uid
	 * @param platformType
	 * @param callBack
	 */
	public void platformLogin(String uid,int platformType, final ActionCallBack callBack) {
		// The query carries uid and platformType. The onStart and onFailure overrides only call
		// super, so a failure never reaches callBack. On success the response string is passed on
		// unparsed, and only when callBack is non-null.
		Params param = new Params();
		param.put("uid", uid);
		param.put("platformType", platformType);
		String url = ApiConstans.getUrl(ApiConstans.USER_PLATFORM_LOGIN,
				param.getParams());
		fh.get(url, new UCallBack(false) {

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				if (callBack != null) {
					callBack.onAction(t);
				}
			}
		});
	}
	
	/**
	 * 上传推送ID
	 * @param userId
	 * @param pushUserId
	 */
	public void uploadPushId(String userId,String pushUserId){
		Params params=new Params();
		params.put("userId", userId);
		params.put("pushUserId", pushUserId);
		String url=ApiConstans.getUrl(ApiConstans.EXTRA_UPLOAD_PUSHID,params.getParams());
		// Nothing is read from the response here; the request result is left to UCallBack alone.
		fh.get(url, new UCallBack(false){
			
		});
	}
	
	/**
	 * 获取用户信息
	 * @param userId
	 */
	public void getUserInfo(String userId,final ActionCallBack actionCallBack){
		Params params=new Params();
		params.put("userId", userId);
		String url=ApiConstans.getUrl(ApiConstans.USER_INFO,params.getParams());
		// Like platformLogin, only success reaches actionCallBack, with the raw response text, and
		// a null callback is skipped.
		fh.get(url, new UCallBack(false){

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				if (actionCallBack != null) {
					actionCallBack.onAction(t);
				}
			}
			
			
		});
	}
}
