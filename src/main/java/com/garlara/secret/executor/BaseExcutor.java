/*
 * Shared base for request executors. It takes the app-wide FinalHttp client from BaseApplication,
 * owns one lazily created progress dialog per executor, and defines the callback interfaces that
 * executors report through. Its inner UCallBack ties each request to its executor: onStart shows
 * the dialog when asked, and a failure or a response hides it. Every response is also checked for
 * the code that starts a LuckyPacketApi login. Subclasses build params and a URL, then pass a
 * UCallBack subclass to http.
 */
package com.garlara.secret.executor;

import android.app.Activity;
import android.content.Context;

import com.garlara.framework.base.BaseApplication;
import com.garlara.framework.base.DialogUtils;
import com.garlara.framework.util.NetworkUtils;
import com.garlara.framework.util.ProgressDialogManager;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiResponse;
import com.garlara.view.UProgressDialog;
import com.garlara.view.toast.IlunToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

public abstract class BaseExcutor {

	public static interface IntResultCallback {
		void onIntResult(int num);
	}

	public static interface StringResultCallback {
		void onStringResult(String msg);
	}

	/**
	 * Redeclares DataCallback's onResult with the same signature, so a single method implements
	 * both interfaces.
	 */
	public static interface ResultCallback<T> extends DataCallback<T> {
		void onResult(T info);
	}

	/** ResultCallback under the shorter name some callers cast to. */
	public static interface Callback<T> extends ResultCallback<T> {
	}

	public static interface DataCallback<T> {
		void onResult(T info);
	}

	/** Receives the parsed result of a request, only when the server code is OK. */
	public static interface TCallBack<T> {
		void onAction(T data);
	}

	/** Receives the unparsed server reply. */
	public static interface ActionCallBack {
		void onAction(String data);
	}

	/**
	 * activity is set only by the Activity constructor; context is set by both constructors, and
	 * by the Context one only when it is given an Activity.
	 */
	protected Activity activity;
	protected Activity context;
	/**
	 * http and fh hold the same shared FinalHttp instance.
	 */
	public FinalHttp http;
	public FinalHttp fh;
	private UProgressDialog progressDialog;

	public BaseExcutor(Activity activity) {
		this.activity = activity;
		this.context = activity;
		http = BaseApplication.getInstance().getFinalHttp();
		fh = http;
	}

	/**
	 * Leaves activity null; the dialog, toast and network-check methods read activity, not
	 * context.
	 */
	public BaseExcutor(Context activity) {
		if (activity instanceof Activity)
			this.context = (Activity) activity;
		http = BaseApplication.getInstance().getFinalHttp();
		fh = http;
	}

	public void showProgressDialog() {
		// Creates the dialog once, only while the activity is alive, and registers it with
		// ProgressDialogManager; later calls reuse it, and if it was never created nothing is
		// shown.
		if (progressDialog == null && DialogUtils.isActivityAlive(activity)) {
			progressDialog = new UProgressDialog(activity, R.style.DialogStyle);
			ProgressDialogManager.addDialog(progressDialog);
		}
		if (progressDialog != null) {
			progressDialog.show();
		}
	}

	public void showProgressDialogWithMessage(String message) {
		// Creates the dialog without the alive check or manager registration that
		// showProgressDialog does, then sets the message on that one shared dialog.
		if (progressDialog == null) {
			progressDialog = new UProgressDialog(activity, R.style.DialogStyle);
		}
		progressDialog.setMessage(message);
		progressDialog.show();
	}

	public void hideProgressDialog() {
		if (progressDialog != null) {
			// Hides the dialog but keeps it, so the next show reuses the same instance.
			progressDialog.hide();
		}
	}

	public void showProgress() {
		showProgressDialog();
	}

	public void hideProgress() {
		hideProgressDialog();
	}

	public boolean isNotEmpty(String str) {
		// Only null and "" count as empty; whitespace such as " " counts as not empty.
		return str != null && !("").equals(str);
	}

	@SuppressWarnings("rawtypes")
	public static boolean isNotEmptyList(List list) {
		return list != null && list.size() > 0;
	}

	public String formatDate(Date date) {
		if(date != null) {
			// The literal %20 (neither % nor digits are pattern letters) puts a URL-encoded space
			// between date and time, ready for a query string.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd%20HH:mm:ss");
			return sdf.format(date);
		} else {
			return "";
		}
	}

	public boolean checkNetwork() {
		// With no network, shows the toast_network_error text and returns false so callers can
		// skip the request.
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			showToast(activity.getResources().getString(R.string.toast_network_error));
			return false;
		}
		return true;
	}

	/** Same as checkNetwork: false, with a toast, when there is no network. */
	public boolean loadNetworkConnected() {
		return checkNetwork();
	}

	public void showToast(String msg) {
		new IlunToast(activity).show(msg);
	}

	/**
	 * Inner class: each instance is bound to the executor that created it (executor.super(...) in
	 * subclasses) and drives that executor's progress dialog.
	 */
	public class UCallBack extends AjaxCallBack {

		private boolean showDialog;

		public UCallBack() {
			this(false);
		}

		/**
		 * With showDialog false, which the no-arg form gives, the dialog is never touched.
		 */
		public UCallBack(boolean showDialog) {
			super();
			this.showDialog = showDialog;
		}

		@Override
		public void onStart() {
			super.onStart();
			if (showDialog)
				showProgressDialog();
		}

		@Override
		public void onFailure(Throwable t, int strMsg, String errorMsg) {
			super.onFailure(t, strMsg, errorMsg);
			if (showDialog)
				hideProgressDialog();
		}

		@Override
		public void onSuccess(Object t) {
			// Casts the body to String and routes it through onSuccess(String) into
			// handleResponse; most subclasses override this to call handleResponse directly.
			onSuccess((String) t);
		}

		public void onSuccess(String t) {
			handleResponse(t);
		}

		public void handleResponse(String t) {
			// AjaxCallBack's own onSuccess runs first, then the dialog is hidden, then the code is
			// checked; subclasses call super.handleResponse before their own work so that this
			// runs first.
			super.onSuccess(t);
			if (showDialog)
				hideProgressDialog();
			ApiResponse response = new ApiResponse(t);
			// On this code, starts a LuckyPacketApi login with a ResultListenerAdapter around this
			// callback; the request itself is not sent again here.
			if (response.isCode700Alt()) {
				new LuckyPacketApi(activity).login(new ResultListenerAdapter(this));
			}
		}
	}

}
