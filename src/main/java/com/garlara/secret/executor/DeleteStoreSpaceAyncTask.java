/*
 * Clears the cached json, image, temp, voice and general cache directories on a background thread.
 * Each directory is first removed with an rm -rf shell command and then passed to
 * FileUtils.delFolder. The task returns no result.
 */
package com.garlara.secret.executor;

import android.os.AsyncTask;

import com.garlara.framework.util.Tookit;
import com.garlara.secret.util.FileUtils;

public class DeleteStoreSpaceAyncTask extends AsyncTask<Void, Void, Void> {
	@Override
	protected Void doInBackground(Void... params) {
		String command = "rm -rf " + FileUtils.jsonDirectory;
		Tookit.runCommand(command);
		command = "rm -rf " + FileUtils.imageCacheDirectory;
		Tookit.runCommand(command);
		command = "rm -rf " + FileUtils.tempDirectory;
		Tookit.runCommand(command);
		command = "rm -rf " + FileUtils.voiceDirectory;
		Tookit.runCommand(command);
		command = "rm -rf " + FileUtils.cacheDirectory;
		Tookit.runCommand(command);
		// A second pass over the same five directories, in the same order, using the file API
		// instead of the shell.
		FileUtils.delFolder(FileUtils.jsonDirectory);
		FileUtils.delFolder(FileUtils.imageCacheDirectory);
		FileUtils.delFolder(FileUtils.tempDirectory);
		FileUtils.delFolder(FileUtils.voiceDirectory);
		FileUtils.delFolder(FileUtils.cacheDirectory);
		return null;
	}
}
