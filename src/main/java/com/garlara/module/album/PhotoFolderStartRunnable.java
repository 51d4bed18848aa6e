/*
 * Wraps the folder callback's start step as a Runnable, so it can be passed to anything that runs
 * Runnables.
 */
package com.garlara.module.album;

class PhotoFolderStartRunnable implements Runnable {
	PhotoFolderFragment fragment;
	PhotoFolderFragment.FolderCallback folderCallback;
	PhotoFolderStartRunnable(PhotoFolderFragment fragment, PhotoFolderFragment.FolderCallback folderCallback) {
		this.fragment = fragment;
		this.folderCallback = folderCallback;
	}
	
	@Override
	public void run() {
		folderCallback.start();
	}
}
