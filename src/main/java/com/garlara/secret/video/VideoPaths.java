package com.garlara.secret.video;

import android.content.Context;

import com.garlara.secret.api.MediaFileUtils;

import java.io.File;

/**
 * Where the video screens write their files.
 */
public class VideoPaths {

	/** A new file name for a video's preview picture, in the images folder. */
	public static String getThumbnailPath(Context context) {
		return MediaFileUtils.ensureImagesDir() + File.separator + "thumb_" + System.currentTimeMillis() + ".jpg";
	}

	/** A new file name for a recorded video, in today's video folder. */
	public static String getVideoPath(Context context) {
		return MediaFileUtils.getVideoDirForToday() + "video_" + System.currentTimeMillis() + ".mp4";
	}

	/** A new file name for a picture taken by the recorder, in the images folder. */
	public static String getImagePath(Context context) {
		return MediaFileUtils.ensureImagesDir() + File.separator + "img_" + System.currentTimeMillis() + ".jpg";
	}
}
