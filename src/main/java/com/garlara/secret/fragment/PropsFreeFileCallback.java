/*
 * Ends the free-send flow once the file is downloaded. It puts the path, and the chat when there
 * is one, into the activity's own intent, sets RESULT_OK and finishes the activity. A failed
 * download is only logged, so the activity stays open.
 */
package com.garlara.secret.fragment;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.garlara.secret.entity.Chat;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

class PropsFreeFileCallback extends AjaxCallBack {
	final PropsFreeSendCallback parent;
	final Chat chat;
	final String path;

	PropsFreeFileCallback(PropsFreeSendCallback propsFreeSendCallback, String path, Chat chat) {
		super();
		parent = propsFreeSendCallback;
		this.path = path;
		this.chat = chat;
	}

	@Override
	public void onSuccess(Object t) {
		onFileDownloaded((File) t);
	}

	public void onFileDownloaded(File file) {
		super.onSuccess(file);

		Intent in = parent.parentListener.parentListener.fragment.activity.getIntent().putExtra("path", path);
		// The chat is null when the send reply held none, and then only the path is returned.
		if (null != chat) {
			in.putExtra("chat", chat);
		}
		parent.parentListener.parentListener.fragment.activity.setResult(Activity.RESULT_OK, in);
		parent.parentListener.parentListener.fragment.activity.finish();
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		Log.i("error", strMsg);
	}

}
