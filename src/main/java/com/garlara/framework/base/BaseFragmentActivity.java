/*
 * Fragment-activity counterpart of the base activity: it keeps a log tag and self reference, a
 * paused flag updated by onResume and onPause, a lock that can only be taken while resumed,
 * action-bar and intent helpers, toasts, and one lazily built loading dialog dismissed in
 * onDestroy. Its tryLock is synchronized, so two threads cannot both take the lock, and unlock is
 * the only way to release it.
 */
package com.garlara.framework.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.CheckResult;
import android.support.annotation.MainThread;
import android.support.annotation.Nullable;
import android.widget.TextView;
import android.widget.Toast;

import com.garlara.framework.util.Logger;
import com.garlara.framework.util.NetworkUtils;
import com.garlara.secret.R;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.view.UProgressDialog;

import java.io.Serializable;

public class BaseFragmentActivity extends IlunFragmentActivity {

	public Activity activity;
	/**
	 * Replaced in onCreate with the subclass's simple name, which logMessage uses as its tag.
	 */
	public String tag = "BaseFragmentActivity";

	/** 页面pause状态 **/
	private boolean paused;
	/**
	 * Cleared only by unlock; a caller that received true from tryLock must release it, or every
	 * later attempt returns false.
	 */
	private boolean locked;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tag = getClass().getSimpleName();
		activity = this;
	}


	protected void setActionBarTitle(String title) {

		super.initActionBar();
		if (actionBar != null) {
			actionBar.setTitle(title);
		}
	}

	protected void addActionBarText(String title, String content) {
		addActionBarText(title, content, true);
	}

	protected void addActionBarText(String title, String content,
			boolean buttonEnabled) {
		super.initActionBar();
		// The title and button are added only if initActionBar left actionBar set; nothing is
		// returned, so the caller cannot reach the button view.
		if (actionBar != null) {
			actionBar.setTitle(title);
			TextView textView = actionBar.addTextButton(content);
			if (buttonEnabled) {
				textView.setOnClickListener(this);
			}
		}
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

	@CheckResult
	protected synchronized boolean tryLock() {
		boolean isLocked;
		if (paused || locked) {
			isLocked = false;
		} else {
			locked = true;
			isLocked = true;
		}
		return isLocked;
	}

	public void unlock() {
		locked = false;
	}
	

	protected HttpRequestBuilder getDataManager() {
		return HttpRequestBuilder.getInstance();
	}

	/**
	 * Extras are key, value pairs; an odd-length array adds none, non-String keys are skipped, and
	 * values that are neither Serializable nor Parcelable are dropped, with Serializable checked
	 * first.
	 */
	protected void startActivityWithExtras(Class clazz, Object... extras) {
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
		Logger.log(tag, "" + message);
	}


	/**
	 * 显示网络错误
	 */
	@MainThread
	public void showNetworkErrorToast() {
		// Without any connected network the network-error text is shown; otherwise the failure is
		// treated as a server error.
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			showToastMessage(getResources().getString(R.string.toast_network_error));
		} else {
			showToastMessage(getResources().getString(R.string.toast_server_error));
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
			// If the inherited showToast throws, a platform Toast on the application context shows
			// the message.
			showToast(message);
		} catch (Exception exp) {
			exp.printStackTrace();
			Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Built by whichever showLoading runs first and reused after, so a later message argument has
	 * no effect.
	 */
	private UProgressDialog progressDialog;

	public void showLoading() {
		if (isDestroyed() || isFinishing()) {
			return;
		}

		if (progressDialog == null) {
			progressDialog = new UProgressDialog(activity,
					R.style.DialogStyle);
		}

		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	/**
	 * 进度弹窗
	 * @param msg
	 */
	public void showLoading(String msg) {

		if(isDestroyed() || isFinishing()){

			return;
		}

		if(progressDialog == null){
			progressDialog = new UProgressDialog(activity, msg);
		}

		if(!progressDialog.isShowing()){
			progressDialog.show();
		}
	}

	public void dismissLoading() {
		// Returns early while finishing; onDestroy then dismisses a still-showing dialog before
		// super.onDestroy.
		if (isDestroyed() || isFinishing()) {
			return;
		}

		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}
}
