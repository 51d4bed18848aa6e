/*
 * Base for the app's activities: it records its runtime class name as a log tag and itself as a
 * context, tracks whether it is paused, and offers a one-shot lock, action-bar helpers,
 * intent-extra packing, toasts and one reusable loading dialog. onResume and onPause keep the
 * paused flag that tryLock reads, so a lock can only be taken while the activity is in the
 * foreground. DefaultCallback is an inner HTTP callback that turns server and transport failures
 * into toasts through this activity.
 */
package com.garlara.framework.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.CheckResult;
import android.support.annotation.MainThread;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.widget.TextView;
import android.widget.Toast;

import com.garlara.framework.util.Logger;
import com.garlara.framework.util.NetworkUtils;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.util.HttpCallback;
import com.garlara.view.UProgressDialog;

import java.io.Serializable;

public class BaseActivity extends IlunActivity {

	/**
	 * Replaced in onCreate by the concrete subclass's simple name, so a subclass named
	 * MainActivity logs under "MainActivity"; before onCreate the tag stays "BaseActivity".
	 */
	public String tag = "BaseActivity";
	/**
	 * Null until onCreate runs; startActivityWithExtras, the network check and showLoading all
	 * pass it as their context.
	 */
	public Activity activity;

	/** 页面pause状态 **/
	private boolean paused;
	/**
	 * Set by tryLock and cleared only by unlock; onResume does not reset it, so every caller that
	 * receives true must call unlock or all later tryLock calls fail.
	 */
	private boolean locked;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tag = getClass().getSimpleName();
		activity = this;
	}

	protected void setActionBarTitle(String title) {

		super.initBaseActionBar();
		if (actionBar != null) {
			actionBar.setTitle(title);
		}
	}

	protected TextView addActionBarText(String title, String content) {
		return addActionBarText(title, content, true);
	}

	protected TextView addActionBarText(String title, String content,
			boolean buttonEnabled) {
		super.initBaseActionBar();
		// Unlike setActionBarTitle there is no null check, so this overload relies on
		// initBaseActionBar leaving actionBar set.
		actionBar.setTitle(title);
		TextView textView = actionBar.addTextButton(content);
		if (buttonEnabled) {
			// The activity itself receives the tap through its inherited click handling; with
			// buttonEnabled false the returned view has no listener and the caller may attach its
			// own.
			textView.setOnClickListener(this);
		}
		return textView;
	}


	@Override
	protected void onResume() {
		super.onResume();
		paused = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
	}

	/**
	 * Returns true only when the activity is resumed and not already locked, and then holds the
	 * lock; two quick taps give true then false until unlock runs, and any call while paused gives
	 * false without locking.
	 */
	@CheckResult
	public boolean tryLock() {
		boolean isLocked;

		logMessage("lock, pause = " + paused + ", lock = " + locked);

		if (paused || locked) {
			isLocked = false;
		} else {
			locked = true;
			isLocked = true;
		}

		return isLocked;
	}

	public void unlock() {
		logMessage("unlock");
		locked = false;
	}

	public boolean isPaused() {
		return paused;
	}

	public HttpRequestBuilder getDataManager() {
		return HttpRequestBuilder.getInstance();
	}

	/**
	 * Extras are read as key, value pairs: a null, empty or odd-length array adds nothing, a pair
	 * whose key is not a String is skipped, and a value that is neither Serializable nor
	 * Parcelable is dropped silently. Serializable is tested first, so ("id", 5) is stored as a
	 * Serializable Integer and an object implementing both goes in as Serializable.
	 */
	public void startActivityWithExtras(Class clazz, Object... extras) {
		Intent intent = new Intent(activity, clazz);
		if (extras != null && extras.length > 0 && extras.length % 2 == 0) {
			for (int i = 0; i < extras.length; i += 2) {
				if (!(extras[i] instanceof String)) {
					continue;
				}

				if (extras[i + 1] instanceof Serializable) {
					intent.putExtra((String) extras[i],
							(Serializable) extras[i + 1]);
				} else if (extras[i + 1] instanceof Parcelable) {
					intent.putExtra((String) extras[i],
							(Parcelable) extras[i + 1]);
				}
			}
		}

		startActivity(intent);
	}

	public void logMessage(String message) {
		// Concatenating with "" turns a null message into the text "null".
		Logger.log(tag, "" + message);
	}

	public void logWithTag(String tag, String message) {
		Logger.log(tag, "" + message);
	}

	/**
	 * 显示网络错误
	 */
	@MainThread
	public void showNetworkErrorToast() {
		// No connected network means the network-error text; otherwise the failure is reported as
		// a server error.
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			showToastMessage(getResources().getString(R.string.toast_network_error));
		} else {
			showToastMessage(getResources().getString(R.string.toast_server_error));
		}
	}

	/**
	 * 根据资源ID显示Toast
	 * 
	 * @param resId
	 *            文本资源ID
	 */
	@MainThread
	public void showToastResource(@StringRes int resId) {

		String content = getString(resId);
		try {
			// showToast is inherited; if it throws, the platform Toast on the application context
			// shows the same text instead.
			showToast(content);
		} catch (Exception exp) {
			exp.printStackTrace();
			Toast.makeText(getApplicationContext(), content, Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * 显示文本消息
	 * 
	 * @param message
	 *            消息内容
	 */
	@MainThread
	public void showToastMessage(String message) {

		try {
			showToast(message);
		} catch (Exception exp) {
			exp.printStackTrace();
			Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Inner class, so each instance is tied to the activity that shows its toasts; the super calls
	 * run first so HttpCallback's own handling still happens.
	 */
	public class DefaultCallback extends HttpCallback {
		protected DefaultCallback() {
		}

		@Override
		public void onServerError(ApiResponse response, String rawJson) {

			super.onServerError(response, rawJson);
			showToastMessage(response.getCodeMsg());
		}

		@Override
		public void onFailure(Throwable t, int errorNo, String strMsg) {

			super.onFailure(t, errorNo, strMsg);
			showNetworkErrorToast();
		}
	}

	/**
	 * Created lazily by the first showLoading call and then reused, so whichever overload runs
	 * first fixes its style or message; a later showLoading(msg) does not change the text.
	 */
	private UProgressDialog progressDialog2;

	public void showLoading() {
		// Showing a dialog on a finishing or destroyed activity's window can fail, so the request
		// is ignored.
		if (isDestroyed() || isFinishing()) {
			return;
		}

		if (progressDialog2 == null) {
			progressDialog2 = new UProgressDialog(activity,
					R.style.DialogStyle);
		}

		if (!progressDialog2.isShowing()) {
			progressDialog2.show();
		}
	}

	/**
	 * 进度弹窗
	 * @param msg
	 */
	protected void showLoading(String msg) {

		if(isDestroyed() || isFinishing()){

			return;
		}

		if(progressDialog2 == null){
			progressDialog2 = new UProgressDialog(activity, msg);
		}

		if(!progressDialog2.isShowing()){
			progressDialog2.show();
		}
	}

	public void dismissLoading() {
		// While finishing this returns early, leaving an open dialog for onDestroy, which
		// dismisses it before calling super.
		if (isDestroyed() || isFinishing()) {
			return;
		}

		if (progressDialog2 != null && progressDialog2.isShowing()) {
			progressDialog2.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		if (progressDialog2 != null && progressDialog2.isShowing()) {
			progressDialog2.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Returns the same shared builder instance as getDataManager.
	 */
	public HttpRequestBuilder getRequestHelper() {
		return getDataManager();
	}

	public void logError(String message) {
		Logger.error(tag, message);
	}
}
