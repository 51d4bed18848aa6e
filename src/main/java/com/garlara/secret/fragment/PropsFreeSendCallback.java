/*
 * Handles the reply to a free prop send. It parses the chat and reads gifUrl from the info, then
 * shows a toast. The file is cached under the temp dir plus the hashCode of gifUrl: a cached file
 * finishes the activity at once with the path and the chat, and otherwise PropsFreeFileCallback
 * downloads the file and then finishes. A reply whose code is not ok does nothing, not even the
 * toast.
 */
package com.garlara.secret.fragment;

import android.app.Activity;
import android.content.Intent;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Chat;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

class PropsFreeSendCallback extends AjaxCallBack {
	final PropsFreeDialogListener parentListener;

	PropsFreeSendCallback(PropsFreeDialogListener propsFreeDialogListener) {
		parentListener = propsFreeDialogListener;
	}

	@Override
	public void onSuccess(Object t) {
		onChatSuccess((String) t);
	}

	
	public void onChatSuccess(String t) {
		ApiResponse resp = new ApiResponse(t);
		if (resp.isCodeOk()) {
			Chat chat = resp.parseInfo(Chat.class);
			// The poster id is set only when the chat parsed and a user is signed in.
			if (null != chat && UserSession.hasCurrentUser()) {
				chat.setPosterId(UserSession.getCurrentUserId());
			}
			String gifUrl = resp.getString("gifUrl", resp.getInfo());

			parentListener.parentListener.fragment.showToastWithContext(parentListener.parentListener.fragment.activity, "发送成功");
			// The same gifUrl always maps to the same path, so a repeat send skips the download.
			String path = MediaFileUtils.ensureTempDir() + gifUrl.hashCode();
			File file = new File(path);
			if (file.exists()) {
				Intent in = parentListener.parentListener.fragment.activity.getIntent().putExtra("path", path);
				if (null != chat) {
					in.putExtra("chat", chat);
				}
				parentListener.parentListener.fragment.activity.setResult(Activity.RESULT_OK, in);
				parentListener.parentListener.fragment.activity.finish();
			} else {
				parentListener.parentListener.fragment.finalHttp.download(gifUrl, path, new PropsFreeFileCallback(this, path, chat));
			}
		}
	}

}
