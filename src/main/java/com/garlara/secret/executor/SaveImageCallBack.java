/*
 * Copies a file from saveImage into a new path derived from the original URL, asks the media
 * scanner to index the copy and shows a toast. If the file is missing, nothing happens.
 */
package com.garlara.secret.executor;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.view.toast.IlunToast;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

class SaveImageCallBack extends AjaxCallBack<File> {
		final AvatarDownloadExecutor owner;
		final String url;
		SaveImageCallBack(AvatarDownloadExecutor owner,String url){
			this.owner =owner;
			this.url = url;
		}
		
		@Override
		public void onSuccess(File t) {
			onSaved(t);
		}
		
		public void onSaved(final File file) {
			super.onSuccess(file);
			final String filePath = file.getAbsolutePath();
			File existedFile = new File(filePath);
			if (existedFile.exists()) {
				String destFile = MediaFileUtils.newVideoFilePath(url);
				MediaFileUtils.copyFile(filePath, destFile);
				ImageUtils.notifyMediaScannerPath(this.owner.activity, destFile);
				IlunToast.show(this.owner.activity, "保存成功");
			}

		}
	}
