/*
 * Handles the download of a chat's voice file. When the file arrives, it stores the given text as
 * the chat's content detail, saves the chat through the adapter's DAO and plays it.
 */
package com.garlara.secret.adapter;

import com.garlara.secret.entity.Chat;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

class ChatDownloadCallback extends AjaxCallBack {

	final String contentText;
	final Chat chat;
	final ChatAdapter adapter;
	
	ChatDownloadCallback(ChatAdapter adapter, Chat chat, String contentText) {
		this.adapter = adapter;
		this.chat = chat;
		this.contentText = contentText;
	}

	@Override
	public void onSuccess(Object t) {
		onDownloaded((File) t);
	}

	public void onDownloaded(File path) {
		super.onSuccess(path);
		// A null file means nothing was saved, so the chat is left unchanged and is not played.
		if (path != null) {
			chat.setContentDetail(contentText);
			adapter.chatDao.update(chat);
			adapter.playVoice(chat);
		}
	}

}
