package com.garlara.module.album;

/**
 * Runs the folder callback's start step when posted.
 */
class PhotoFolderStartRunnable implements Runnable {
	PhotoFolderFragment pf5;
	PhotoFolderFragment.FolderCallback f2;
	PhotoFolderStartRunnable(PhotoFolderFragment pf51, PhotoFolderFragment.FolderCallback f21) {
		pf5 =pf51;
		f2 = f21;
	}
	
	@Override
	public void run() {
		f2.start();
	}
}
