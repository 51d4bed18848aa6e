/*
 * File filter that accepts a file exactly when the cache-clearing task's isExpired returns true
 * for it.
 */
package com.garlara.secret;

import java.io.File;
import java.io.FileFilter;

class SplashFileFilter implements FileFilter {

	final SplashActivity.ClearCacheTask callback;

	SplashFileFilter(SplashActivity.ClearCacheTask callback) {
		this.callback = callback;
	}

	@Override
	public boolean accept(File pathname) {
		return callback.isExpired(pathname);
	}

}
