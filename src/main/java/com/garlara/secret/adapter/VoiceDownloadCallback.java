/*
 * A download callback for a chat's media file. Each progress tick stores a percentage on the Chat
 * through the owner's downloader and refreshes the list. On success, the saved file's path goes
 * with the chat content to the owner's openVideo.
 */
package com.garlara.secret.adapter;

import com.garlara.secret.entity.Chat;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

class VoiceDownloadCallback extends AjaxCallBack {
	final ChatListAdapter owner;
	final Chat chat;
	
	VoiceDownloadCallback(ChatListAdapter owner, Chat chat) {
		this.owner = owner;
		this.chat = chat;
	}

	@Override
	public void onSuccess(Object t) {
		handleDownloadedFile((File) t);
	}

	@Override
	public void onLoading(long count, long current) {
		super.onLoading(count, current);
		int progress = owner.downloader.percent(current, count);
		chat.setProgress(progress);
		owner.notifyDataSetChanged();
	}

	public void handleDownloadedFile(File file) {
		super.onSuccess(file);
		if (file != null) {
			String path = file.getAbsolutePath();
			owner.openVideo(path, chat.getContent());
		}
	}
}
