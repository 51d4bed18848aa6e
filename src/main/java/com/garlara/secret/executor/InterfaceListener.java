package com.garlara.secret.executor;

/**
 * Told whether a request succeeded: onSuccess for an OK server code, onError for any other code.
 */
public interface InterfaceListener {
	void onSuccess();

	void onError();
}
