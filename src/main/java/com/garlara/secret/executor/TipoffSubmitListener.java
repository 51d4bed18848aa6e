/*
 * Handles a choice in the secret tip-off list. It confirms to the user at once, then posts the
 * report for the secret's topic and the given cid, with the reason taken from the choice's
 * position.
 */
package com.garlara.secret.executor;

import android.content.DialogInterface;

import com.garlara.framework.base.RequestParams;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Secret;
import com.garlara.view.toast.IlunToast;

class TipoffSubmitListener implements android.content.DialogInterface.OnClickListener {
	final SecretExecutor executor;

	final Secret secret;

	/**
	 * Holds the cid string passed to showSecretTipoffDialog, and is sent as the cid parameter.
	 */
	final String content;

	TipoffSubmitListener(SecretExecutor exec, Secret sec, String str) {
		super();
		executor = exec;
		secret = sec;
		content = str;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		(new IlunToast(executor.activity)).show(R.string.tipoff_sucess);
		dialog.dismiss();
		RequestParams requestParams = new RequestParams();
		requestParams.put("userId", UserSession.getCurrentUserId());
		requestParams.put("topicId", secret.getTopicId());
		requestParams.put("cid", content);
		// which is zero-based, so the first reason is sent as 1 and the sixth as 6.
		requestParams.put("tipoffTypeId", Integer.valueOf(which + 1));
		String url = ApiUrls.buildDefaultUrl(ApiUrls.tipoffPhp);
		executor.http.post(url, requestParams.toPostParams(), new TipoffSubmitCallback(this, false));
	}
}
