/*
 * Forwards a media file with a message once downloadAvatar has it. msg and the absolute path are
 * joined by a comma, so hi and /sdcard/a.jpg give hi,/sdcard/a.jpg, and the result goes with 200
 * to buildForwardUri.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ForwardUris;
import com.garlara.secret.api.Navigator;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

class ShareImageCallBack extends AjaxCallBack<File> {
	final AvatarDownloadExecutor owner;
	final String msg;
	ShareImageCallBack(AvatarDownloadExecutor owner,String msg){
		this.owner = owner;
		this.msg = msg;
	}
	
	@Override
	public void onSuccess(File t) {
		onShared(t);
	}
	
	public void onShared(final File file) {
		super.onSuccess(file);
		final String filePath = file.getAbsolutePath();
		String actionUrl = ForwardUris.buildForwardUri(200,
				msg+","+filePath, null);
		Navigator.openForward(this.owner.activity, actionUrl);
	}

}
