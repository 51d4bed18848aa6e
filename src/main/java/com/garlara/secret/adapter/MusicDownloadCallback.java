/*
 * Once a music file download succeeds, plays the music message through the adapter after the base
 * success handling runs; a null file skips playback.
 */
package com.garlara.secret.adapter;

import com.garlara.secret.entity.UserTestMusic;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

class MusicDownloadCallback extends AjaxCallBack {

	final UserTestMusic music;
	final ChatAdapter adapter;

	MusicDownloadCallback(ChatAdapter adapter, UserTestMusic music) {
		this.adapter = adapter;
		this.music = music;
	}

	@Override
	public void onSuccess(Object t) {
		onDownloaded((File) t);
	}

	public void onDownloaded(File file) {
		super.onSuccess(file);
		if (file != null) {
			adapter.playMusicMessage(music);
		}
	}

}
