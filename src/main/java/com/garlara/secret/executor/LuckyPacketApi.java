package com.garlara.secret.executor;

import android.content.Context;

/**
 * The background re-login under the name its callers use: LoginHelper's login and fetchConfig,
 * with the listener names the callers implement.
 */
public class LuckyPacketApi extends LoginHelper {

	public LuckyPacketApi(Context context) {
		super(context);
	}

	/** Receives the unparsed response string of a successful re-login. */
	public interface ResultCallback extends LoginHelper.LoginListener {
	}

	public interface LoginCallback extends ResultCallback {
	}

	public interface ResultListener extends ResultCallback {
	}
}
