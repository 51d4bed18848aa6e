/*
 * Keeps the arguments of a support request so it can resend them after a re-login.
 */
package com.garlara.secret.executor;

import com.garlara.secret.entity.Secret;
import com.garlara.secret.util.HttpHandler;

class RetrySupportHandler extends HttpHandler {
	final SecretExecutor executor;

	final Secret secret;

	final int isSupport;

	final int supportType;

	RetrySupportHandler(SecretExecutor exec, Secret sec, int support, int type) {
		super();
		executor = exec;
		secret = sec;
		isSupport = support;
		supportType = type;
	}

	@Override
	public void onReLogin() {
		super.onReLogin();
		// supportSecret creates a new handler of this type, so each further re-login retries
		// again.
		executor.supportSecret(secret, isSupport, supportType);
	}
}
