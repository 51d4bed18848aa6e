/*
 * Callback for a comment report. On an OK code it shows the report-success toast from resources
 * and forwards the response to the caller. Any other code reaches only the base handling.
 */
package com.garlara.secret.executor;

import com.garlara.secret.R;
import com.garlara.secret.api.ApiResponse;
import com.garlara.view.toast.IlunToast;

import net.tsz.afinal.http.AjaxCallBack;

class TipoffCallback extends BaseExcutor.UCallBack {
	final HotspotCommentExecutor owner;
	final AjaxCallBack callback;

	TipoffCallback(HotspotCommentExecutor owner, boolean checkCode, AjaxCallBack callback) {
		// Binds the inner UCallBack superclass to the owning executor and passes checkCode
		// through.
		owner.super(checkCode);
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(Object t) {
		handleResponse((String) t);
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
	}

	@Override
	public void handleResponse(String response) {
		super.handleResponse(response);
		ApiResponse apiResponse = new ApiResponse(response);
	    // Both the toast and the caller's notification depend on this check, so failures stay
	    // silent here.
	    if (apiResponse.isCodeOk()) {
	    	IlunToast toast = new IlunToast(owner.activity);
	    	toast.show(R.string.tipoff_sucess);
	    	callback.onSuccess(response);
	    }
	}
}
