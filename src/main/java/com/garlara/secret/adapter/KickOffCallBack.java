/*
 * Shows the outcome of a kick-off request: the untyped onSuccess casts the body to String, and
 * handleKickOffResult toasts a success string or lets ApiResponse show its own error message in
 * the chat activity.
 */
package com.garlara.secret.adapter;

import com.garlara.secret.R;
import com.garlara.secret.api.ApiResponse;
import com.garlara.view.toast.IlunToast;

import net.tsz.afinal.http.AjaxCallBack;

class KickOffCallBack extends AjaxCallBack {
	final KickOffClickListener holder;

	KickOffCallBack(KickOffClickListener holder) {
		this.holder = holder;
	}

	@Override
	public void onSuccess(Object t) {
		handleKickOffResult((String) t);
	}

	public void handleKickOffResult(String result) {
		super.onSuccess(result);

		ApiResponse res = new ApiResponse(result);
		if (res.isCodeOk()) {
			new IlunToast(holder.chatContext.chatActivity).show(R.string.kickoff_sucess);
		} else {
			res.showErrorMessage(holder.chatContext.chatActivity);
		}
	}
}
