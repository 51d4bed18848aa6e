/*
 * Wraps a caller's HttpCallback for a tipoff request sent from a dialog. Responses go to both the
 * base handling and the wrapped callback, a re-login resubmits the same tipoff with the stored
 * arguments, and completion dismisses the dialog.
 */
package com.garlara.secret.api;

import android.content.DialogInterface;

import com.garlara.framework.base.RequestParams;
import com.garlara.secret.util.HttpCallback;

final class DialogHttpCallback extends HttpCallback
{
	final HttpCallback outerCallback;
	final DialogInterface dialog;
	final String key;
	final RequestParams params;
	final String name;
	final int index;

	DialogHttpCallback(HttpCallback callback, DialogInterface dialogInterface, String key, RequestParams params, String name, int index)
	{
		outerCallback = callback;
		dialog = dialogInterface;
		this.key = key;
		this.params = params;
		this.name = name;
		this.index = index;
	}

	@Override
	public void onSuccess(Object obj)
	{
		// The raw success result is cast to String, so the transport must deliver text.
		handleResponse((String) obj);
	}

	@Override
	public void handleResponse(String s)
	{
		super.handleResponse(s);
		if (outerCallback != null)
			outerCallback.handleResponse(s);
	}

	@Override
	public void onReLogin()
	{
		super.onReLogin();
		// Resubmits with the same index and outer callback, so each re-login sends the tipoff
		// again.
		DialogUtils.submitTipoff(dialog, key, params, name, index, outerCallback);
	}

	@Override
	public void onComplete()
	{
		super.onComplete();
		// The null check lets this callback run without a dialog.
		if (dialog != null)
			dialog.dismiss();
	}
}
