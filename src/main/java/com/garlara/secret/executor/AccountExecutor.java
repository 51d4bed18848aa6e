/*
 * Signs users in and sends account requests. Both login paths do the same steps in order: set the
 * has-account flag, remember the last phone number, make the user current, save it, start push,
 * then open a new screen. Each of the three requests builds a GET URL from RequestParams and hands
 * the reply to a small UCallBack subclass bound to this executor.
 */
package com.garlara.secret.executor;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.ActivityStack;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.HomeActivity;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.PlatformUser;
import com.garlara.secret.entity.User;
import com.garlara.secret.extra.PushHelper;
import com.garlara.secret.module.register.RegisterStep1Activity;

public class AccountExecutor extends BaseExcutor{
	
	
	public AccountExecutor(Activity activity){
		super(activity);
	}

	/**
	 * Used after a platform login. Unlike loginUser, it also finishes the two register screens,
	 * passes platformUser on to the next screen and does not call saveLoginCookie.
	 */
	public void loginWithPlatformUser(User user , PlatformUser platformUser){
		UserSession.hasAccount = true;
		PreferenceHelper.putBoolean3(this.activity, "KEY_HAS_ACCOUNT", true);
		PreferenceHelper.putString3(this.activity, "KEY_LAST_LOGINUSER",user.getPhoneNumber());
		//设置当前用户
		UserSession.setCurrentUser(user);
		UserSession.saveUserInfo(this.activity,user);
		PushHelper.initPush(this.activity);
		ActivityStack.finishByName("GuidanceActivity");
		ActivityStack.finishByName("RegisterActivity");
		ActivityStack.finishByName("RegisterConfirmActivity");
		UserSession.hasAccount = true;
		PreferenceHelper.putBoolean3(this.activity, "KEY_HAS_ACCOUNT", true);
		// While isLoginAfterRegister is set, registration goes on at RegisterStep1Activity with type 2
		// instead of opening HomeActivity; this activity is not finished on that branch.
		if(UserSession.isLoginAfterRegister){
			Intent intent=new Intent(this.activity,RegisterStep1Activity.class);
			// CLEAR_TOP reuses a RegisterStep1Activity already in the task and closes any
			// activities above it.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("type", 2);
			intent.putExtra("platformUser", platformUser);
			this.activity.startActivity(intent);
		}else{
			Intent intent = new Intent();
			intent.setClass(this.activity, HomeActivity.class);
			intent.putExtra("platformUser", platformUser);
			this.activity.startActivity(intent);
			this.activity.finish();
		}
	}
	
	/**
	 * Plain login: it stores the login cookie before opening HomeActivity, then finishes the
	 * current activity so back does not return to it.
	 */
	public void loginUser(User user){
		UserSession.hasAccount = true;
		PreferenceHelper.putBoolean3(this.activity, "KEY_HAS_ACCOUNT", true);
		PreferenceHelper.putString3(this.activity, "KEY_LAST_LOGINUSER",user.getPhoneNumber());
		//设置当前用户
		UserSession.setCurrentUser(user);
		UserSession.saveUserInfo(this.activity,user);
		PushHelper.initPush(this.activity);
		ActivityStack.finishByName("GuidanceActivity");
		UserSession.hasAccount = true;
		PreferenceHelper.putBoolean3(this.activity, "KEY_HAS_ACCOUNT", true);
		UserSession.saveLoginCookie(this.activity);
		this.activity.startActivity(new Intent(this.activity, HomeActivity.class));
		this.activity.finish();
	}
	
	/**
	 * Sends uid, unionId and platformType as a GET query to ApiUrls.getUserBindPlatformPhp with no
	 * progress shown; the raw reply reaches callback through AccountCallBack.
	 */
	public void fetchUserByUnionId(String uid,String unionId,int platformId,StringResultCallback callback){
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("unionId", unionId);
		params.put("platformType", platformId);
		String url = ApiUrls.buildUrlWithParams(ApiUrls.getUserBindPlatformPhp, params.build());
		
		http.get(url, new AccountCallBack(this, false, callback));
	}
	
	
	public void bindPushUser(String userId,String cId){
		RequestParams params = new RequestParams();
		params.put("userId", userId);
		params.put("pushUserId", cId);
		String url = ApiUrls.buildUrlWithParams(ApiUrls.uploadPushIdPhp, params.build());
		// PushBindCallBack adds nothing to the base callback, so the reply never reaches the
		// caller.
		http.get(url, new PushBindCallBack(this, false));
	}
	
    
	public void fetchUserInfo(String userId,StringResultCallback callback){
		RequestParams params = new RequestParams();
		params.put("userId", userId);
		String url = ApiUrls.buildUrlWithParams(ApiUrls.getUserInfoPhp, params.build());
		// The reply reaches callback as its raw string, with no progress shown.
		http.get(url, new UserInfoCallBack(this, false, callback));
		
	}
	
	/**
	 * Each of the two per-user keys is written only while it is still empty, so the first value
	 * kept wins. Example: for user id 42, a call with t1 stores t1 under SC_PAIR_TIME42 and
	 * VISIT_PRO_LOG42, and a later call with t2 changes neither. Nothing happens without a current
	 * user or with an empty time.
	 */
	public static void saveFirstVisitTime(String lastVisitTime){
		if (UserSession.hasCurrentUser()) {
			if (!TextUtils.isEmpty(lastVisitTime)) { 
				String key = "SC_PAIR_TIME" + UserSession.getCurrentUserId();
				String stimes = PreferenceHelper.getString2(key, "");
				if (TextUtils.isEmpty(stimes)) {
					PreferenceHelper.putString2(key, lastVisitTime); 
				}
				String keyLog = "VISIT_PRO_LOG" + UserSession.getCurrentUserId();
				String stimesLog = PreferenceHelper.getString2(keyLog, "");
				if (TextUtils.isEmpty(stimesLog)) {
					PreferenceHelper.putString2(keyLog, lastVisitTime); 
				}
			} 
		}
	}
	

	/** A newly registered user is logged in like any other. */
	public void register(User user) {
		loginUser(user);
	}

	/** Makes the user the current one and stores it. */
	public void setCurrentUser(User user) {
		UserSession.setCurrentUser(user);
		UserSession.saveUserInfo(this.activity, user);
	}

	/**
	 * Only a synonym for setCurrentUser; it saves no login cookie and starts no push.
	 */
	public void saveUser(User user) {
		setCurrentUser(user);
	}
}
