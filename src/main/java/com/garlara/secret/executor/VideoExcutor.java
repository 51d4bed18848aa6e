/*
 * Turns a video address into a local File and builds user actions on top of that. downloadVideo
 * resolves the address in one of three ways: it uses a plain local path as it is, reuses a copy
 * recorded in MediaCacheService if that file still exists, or downloads into
 * FileUtils.getVideoPath() and records the new file in the cache. getVideoLocalPath,
 * saveVideoToSDK and forwardVideo each pass their own AjaxCallBack to downloadVideo and act in
 * onSuccess: they return the path, copy the file to a save location, or open the forward page.
 */
package com.garlara.secret.executor;

import android.app.Activity;
import android.widget.Toast;

import com.garlara.framework.util.Tookit;
import com.garlara.secret.service.MediaCacheService;
import com.garlara.secret.util.FileUtils;
import com.garlara.secret.util.PageJump;
import com.garlara.secret.util.UriUtil;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

public class VideoExcutor extends BaseExcutor {
	private MediaCacheService mediaCacheService = null;

	public VideoExcutor(Activity context) {
		super(context);
		mediaCacheService = new MediaCacheService(context);
	}

	/**
	 * Multiplies before dividing, in long, so small ratios do not truncate to zero: downSize 512
	 * of fileSize 2048 gives 100*512/2048 = 25. A fileSize of 0 or less gives 0, and downSize
	 * above fileSize is clamped to 100.
	 */
	public static int getPrecentInt(long downSize, long fileSize) {
		if (fileSize <= 0) {
			return 0;
		} else if (downSize > fileSize) {
			return 100;
		} else {
			return (int) (100 * downSize / fileSize);
		}
	}

	/**
	 * 获取视频本地地址（从网络或者本地）
	 * 
	 * @param netVideoPath
	 * @param callback
	 */
	public void getVideoLocalPath(final String netVideoPath,
			final ActionCallBack callback) {
		downloadVideo(netVideoPath, new AjaxCallBack<File>() {

			@Override
			public void onLoading(long count, long current) {
				super.onLoading(count, current);
			}

			@Override
			public void onSuccess(File t) {
				super.onSuccess(t);
				String tempPath = t.getAbsolutePath();
				File file = new File(tempPath);
				// The callback fires only if the file is really on disk; download failures are not
				// passed on to it.
				if (file.exists() && callback != null) {
					callback.onAction(tempPath);
				}
			}
		});
	}

	/**
	 * 保存视频到本地
	 * 
	 * @param netVideoPath
	 */
	public void saveVideoToSDK(final String netVideoPath) {
		if (netVideoPath == null || netVideoPath.length() == 0) {
			return;
		}

		downloadVideo(netVideoPath, new AjaxCallBack<File>() {

			@Override
			public void onSuccess(File t) {
				super.onSuccess(t);
				String localVideoPath = t.getAbsolutePath();
				File file = new File(localVideoPath);
				if (file.exists()) {
					// Copies the cached or downloaded file to the path FileUtils.buildVideoPath
					// derives from the network address, then passes that copy to
					// Tookit.refreshVideo before the toast.
					String savelocalPath = FileUtils
							.buildVideoPath(netVideoPath);
					FileUtils.copyFile(localVideoPath, savelocalPath);
					Tookit.refreshVideo(context, savelocalPath);
					Toast.makeText(context, "保存成功", Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	/**
	 * 转发视频
	 * 
	 * @param netVideoPath
	 */
	public void forwardVideo(final String netVideoPath, final String imagePath) {
		if (netVideoPath == null || netVideoPath.length() == 0) {
			return;
		}
		if (imagePath == null || imagePath.length() == 0) {
			return;
		}
		downloadVideo(netVideoPath, new AjaxCallBack<File>() {

			@Override
			public void onSuccess(File t) {
				super.onSuccess(t);
				String tempPath = t.getAbsolutePath();
				// Joins the image path and the local video path with a comma, for example "a.jpg"
				// and "/v/b.mp4" give "a.jpg,/v/b.mp4", which goes with 200 into
				// UriUtil.buildForwardUri.
				String dataId = imagePath + "," + tempPath;
				String uri = UriUtil.buildForwardUri(200, dataId, null);
				PageJump.openForward(context, uri);
			}
		});

	}

	/**
	 * 下载视频资源
	 * 
	 * @param netVideoPath
	 * @param callback
	 */
	@SuppressWarnings("unchecked")
	public void downloadVideo(final String netVideoPath,
			final AjaxCallBack<File> callback) {
		// callback must be non-null: the local and cached branches call onSuccess on it directly
		// and synchronously, without onStart or onLoading.
		if (netVideoPath == null || netVideoPath.length() == 0) {
			return;
		}
		if (!netVideoPath.contains("http://") && !netVideoPath.contains("https://")) {
			File file = new File(netVideoPath);
			if (file.exists()) {
				callback.onSuccess(file);
			}
		} else {
			String localPath = isExist(netVideoPath);
			if (localPath != null && localPath.length() > 0) {
				File file = new File(localPath);
				callback.onSuccess(file);
			} else {
				// The target is the video folder plus the file name taken from the URL, so two
				// URLs with the same file name share one local path.
				final String voidPath = FileUtils.getVideoPath()
						+ FileUtils.getFileName(netVideoPath);
				fh.download(netVideoPath, voidPath,
						new AjaxCallBack<File>() {
							@Override
							public void onFailure(Throwable t, int errorNo,
									String strMsg) {
								super.onFailure(t, errorNo, strMsg);
								callback.onFailure(t, errorNo, strMsg);
							}

							@Override
							public void onStart() {
								super.onStart();
								callback.onStart();
								progress(true, 100);
							}

							@Override
							public void onLoading(long count, long current) {
								super.onLoading(count, current);
								callback.onLoading(count, current);
							}

							@Override
							public void onSuccess(File t) {
								super.onSuccess(t);
								// The cache record is written before callback.onSuccess, so
								// isExist finds the file on the next request for the same URL.
								mediaCacheService.saveVideoCache(netVideoPath,
										voidPath);
								callback.onSuccess(t);
							}
						});
			}
		}

	}

	/**
	 * Returns the cached path only when a record exists and the file is still on disk; a deleted
	 * file gives null, which makes downloadVideo fetch the video again.
	 */
	private String isExist(String netVideoPath) {
		String localVideoPath = mediaCacheService
				.getLocalVideoPath(netVideoPath);
		if (localVideoPath != null && localVideoPath.length() > 0) {
			File file = new File(localVideoPath);
			if (file.exists()) {
				return localVideoPath;
			}
		}
		return null;
	}
}
