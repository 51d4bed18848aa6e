/*
 * Extracts a single frame from a video file as a Bitmap, returning null if the file can't be read.
 */
package com.garlara.secret.video;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

public class MediaPickedHelper {
	public static Bitmap getVideoThumbnail(String filePath) {
		Bitmap bitmap = null;
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		// Any failure while setting the source or grabbing the frame is logged and leaves bitmap
		// null; release runs in finally either way, so the retriever's resources are freed.
		try {
			retriever.setDataSource(filePath);
			bitmap = retriever.getFrameAtTime();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (RuntimeException e) {
			e.printStackTrace();
		} finally {
			try {
				retriever.release();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}
}
