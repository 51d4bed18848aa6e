package com.garlara.framework.base;

import org.apache.http.Header;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 文件下载回调：把 FinalHttp 的下载回调转成带状态码的形式
 *
 * A download that arrives counts as status 200; a failure carries the error number as its status.
 * Progress reports the bytes written so far and the total size.
 */
public class FileDownloadHandler extends AjaxCallBack<File> {

	public static final int STATUS_OK = 200;

	@Override
	public void onSuccess(File file) {
		super.onSuccess(file);
		onSuccess(STATUS_OK, null, file);
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		onFailure(errorNo, null, t, null);
	}

	@Override
	public void onLoading(long count, long current) {
		super.onLoading(count, current);
		onProgress(current, count);
	}

	public void onSuccess(int statusCode, Header[] headers, File file) {
	}

	public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
	}

	public void onProgress(long bytesWritten, long totalSize) {
	}
}
