package com.garlara.secret.video;

import com.garlara.secret.api.MediaFileUtils;

import java.io.File;

/**
 * Fixed values of the video recorder.
 */
public class VideoConstants {

	/** Folder the recorder's pictures go to. */
	public static String picturePath = MediaFileUtils.imagesDir + File.separator;

	/** Container and codec names the recorder profiles use. */
	public static final String FORMAT_MP4 = "mp4";
	public static final int CODEC_H264 = 28;
	public static final int CODEC_AAC = 86018;

	/** Longest recording, in seconds. */
	public static final int MAX_RECORD_SECONDS = 10;
	/** Shortest recording that is kept, in seconds. */
	public static final int MIN_RECORD_SECONDS = 2;
}
