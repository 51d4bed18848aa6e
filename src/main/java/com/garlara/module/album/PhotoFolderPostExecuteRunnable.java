/*
 * Invokes the folder callback's onPostExecute with a null argument, reaching the callback through
 * the posting PhotoFolderPostRunnable.
 */
package com.garlara.module.album;

class PhotoFolderPostExecuteRunnable implements Runnable {
	PhotoFolderPostRunnable postRunnable;
	PhotoFolderPostExecuteRunnable(PhotoFolderPostRunnable postRunnable) {
		this.postRunnable = postRunnable;
	}
	
	 @Override
	 public void run() {
        	postRunnable.folderCallback.onPostExecute(null);
        }
	 
}
