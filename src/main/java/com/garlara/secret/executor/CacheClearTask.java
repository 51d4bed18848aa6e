/*
 * Deletes the app's cached JSON, image, temp, sound, cache, test-music and video directories on a
 * background thread. Each directory except VIDEO_DIR first gets an rm -rf command passed to
 * ImageUtils.execCommand. Then all seven go through MediaFileUtils.deleteDirectory.
 */
package com.garlara.secret.executor;

import android.os.AsyncTask;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.api.MediaFileUtils;

public class CacheClearTask extends AsyncTask<Void, Void, Void> {

	@Override
	protected Void doInBackground(Void... params) {

		ImageUtils.execCommand("rm -rf " + MediaFileUtils.JSON_DIR);
		ImageUtils.execCommand("rm -rf " + MediaFileUtils.IMAGE_DIR);
		ImageUtils.execCommand("rm -rf " + MediaFileUtils.TEMP_DIR);
		ImageUtils.execCommand("rm -rf " + MediaFileUtils.SOUND_DIR);
		ImageUtils.execCommand("rm -rf " + MediaFileUtils.CACHE_DIR);
		ImageUtils.execCommand("rm -rf " + MediaFileUtils.TEST_MUSIC_DIR);

		// This second pass covers the same six directories plus VIDEO_DIR, which gets no rm
		// command above, so it is cleared only here.
		MediaFileUtils.deleteDirectory(MediaFileUtils.JSON_DIR);
		MediaFileUtils.deleteDirectory(MediaFileUtils.IMAGE_DIR);
		MediaFileUtils.deleteDirectory(MediaFileUtils.TEMP_DIR);
		MediaFileUtils.deleteDirectory(MediaFileUtils.SOUND_DIR);
		MediaFileUtils.deleteDirectory(MediaFileUtils.CACHE_DIR);
		MediaFileUtils.deleteDirectory(MediaFileUtils.TEST_MUSIC_DIR);
		MediaFileUtils.deleteDirectory(MediaFileUtils.VIDEO_DIR);
		// The task has no result, so nothing useful reaches onPostExecute.
		return null;
	}

}
