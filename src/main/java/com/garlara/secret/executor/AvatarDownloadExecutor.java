package com.garlara.secret.executor;

import com.garlara.secret.api.Navigator;

import com.garlara.secret.api.ForwardUris;

import android.content.Intent;

import android.app.Activity;

import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.dao.MediaCacheDao;
import com.garlara.secret.util.HttpCallback;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Loads avatar images from a local path, the media cache or the network, then hands the File on to
 * a callback.
 */
public class AvatarDownloadExecutor extends BaseExcutor {
	
	MediaCacheDao imageCache = null;
	
	public AvatarDownloadExecutor(Activity activity){
		super(activity);
		imageCache = new MediaCacheDao(activity);
	}
	
	/**
	 * Clamped to 0..100, e.g. 300 of 1200 bytes gives 25; a goal of 0 or less gives 0.
	 */
	public static  int percent(long progressTransfered, long goalBytes) {
        if (goalBytes <= 0){
            return 0;
        }

        if (progressTransfered > goalBytes) {
            return 100;
        }

        // Multiplying before dividing keeps precision; the long product avoids int overflow.
        return (int) ((100 * progressTransfered) / goalBytes);
    }

	public void getLocalFile(String avatarURL,StringResultCallback callback){
		AjaxCallBack<File> ajaxCallBack = new AvatarLoadCallBack(this,callback);
		downloadAvatar(avatarURL,ajaxCallBack);
	}
	
	public void saveImage(String currentAvatarImageUrl){
		if(currentAvatarImageUrl==null || currentAvatarImageUrl.length()==0){
			return;
		}
		AjaxCallBack<File> ajaxCallBack = new SaveImageCallBack(this,currentAvatarImageUrl);
		downloadAvatar(currentAvatarImageUrl,ajaxCallBack);
	}
	
	public void shareImage(String currentAvatarImageUrl,String msg){
		if(currentAvatarImageUrl==null ||currentAvatarImageUrl.length()==0 || msg ==null || msg.length()==0){
			return;
		}
		AjaxCallBack<File> ajaxCallBack = new ShareImageCallBack(this,msg);
		downloadAvatar(currentAvatarImageUrl,ajaxCallBack);
	}
	
	

	public void downloadAvatar(String avatarURL,AjaxCallBack<File> ajaxCallBack){
		
		if(avatarURL==null || avatarURL.length()==0){
			return;
		}
		if(!avatarURL.contains("http://") && !avatarURL.contains("https://")){
			File avatarFile = new File(avatarURL);
			if(avatarFile.exists()){
				ajaxCallBack.onSuccess(avatarFile);
			}
		}else{
			String localPath = findCachedFile(avatarURL);
			// Cache miss: downloads into today's directory, and DownloadCallBack records the path
			// in the cache.
			if (localPath == null || localPath.length() <= 0) {
				localPath = MediaFileUtils.getVideoDirForToday()+MediaFileUtils.getFileName(avatarURL);
				http.download(avatarURL, localPath,new DownloadCallBack(this,ajaxCallBack,avatarURL,localPath));
			}else{
				ajaxCallBack.onSuccess(new File(localPath));
			}
		}
	}

	/** Same as downloadAvatar, reporting the local path of the file (or the download's error number) to the listener. */
	public void downloadAvatar(String avatarURL, AvatarExecutorListener listener) {
		downloadAvatar(avatarURL, new AvatarListenerCallBack(listener));
	}

	/**
	 * Downloads the media (or takes the cached file) and answers the callback as a request would:
	 * the local path comes as result.storePath of an OK reply.
	 */
	public void download(String url, HttpCallback callback) {
		downloadAvatar(url, new StorePathCallBack(callback));
	}

	/**
	 * Returns the cached path only if the file still exists, otherwise null so it is downloaded
	 * again.
	 */
	private String findCachedFile(String avatarUrl) {
		final String localPath = imageCache.getPathByUri(avatarUrl);
		if (localPath != null && localPath.length() > 0) {
			final File file = new File(localPath);
			if (file.exists()) {
				return localPath;
			}
		}
		return null;
	}
	
	
	

	/** Downloads a video (or takes the local file) and copies it into the video folder. */
	public void saveVideo(String videoUrl) {
		saveImage(videoUrl);
	}

	/** Downloads the media of the given address; a local path is handed back as it is. */
	public void loadMedia(String mediaUrl, AjaxCallBack<File> ajaxCallBack) {
		downloadAvatar(mediaUrl, ajaxCallBack);
	}

	/** Forwards a downloaded media file with its text, as shareImage does after its download. */
	public void shareMedia(String msg, String filePath) {
		String actionUrl = ForwardUris.buildForwardUri(200, msg + "," + filePath, null);
		Navigator.openForward(activity, actionUrl);
	}

	/** Shares plain text through the system chooser. Empty text is not shared. */
	public void shareText(String text) {
		if (text == null || text.length() == 0) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		activity.startActivity(Intent.createChooser(intent, null));
	}

	/** Told where a downloaded file was stored, or why the download failed. */
	public interface AvatarExecutorListener {
		void onComplete(String localPath);

		void onError(int code);
	}
}
