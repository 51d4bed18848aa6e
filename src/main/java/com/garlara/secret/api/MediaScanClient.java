/*
 * Feeds files to the scanner held in MediaFileUtils.mediaScanner once it connects. On the first
 * completed scan it disconnects and clears that shared field. paths and mimeTypes are read at the
 * same index, so mimeTypes needs at least as many entries as paths.
 */
package com.garlara.secret.api;

import android.media.MediaScannerConnection;
import android.net.Uri;

final class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient{
	
	final String[] paths;
	final String[] mimeTypes;
	
	MediaScanClient(String[] paths, String[] mimeTypes){
		this.paths = paths;
		this.mimeTypes = mimeTypes;
	}

	@Override
	public void onMediaScannerConnected() {
		if (MediaFileUtils.mediaScanner != null) {
			for (int i = 0; i < paths.length; i++) {
				MediaFileUtils.mediaScanner.scanFile(paths[i], mimeTypes[i]);
			}
		}
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
		// This runs on the first completion callback; later callbacks find the field null and do
		// nothing.
		if (MediaFileUtils.mediaScanner != null) {
			MediaFileUtils.mediaScanner.disconnect();
			MediaFileUtils.mediaScanner = null;
		}
	}
	
}
