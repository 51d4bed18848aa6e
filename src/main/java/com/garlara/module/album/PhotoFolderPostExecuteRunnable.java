package com.garlara.module.album;

/**
 * Calls onPostExecute with null; the callback must accept a null result.
 */
class PhotoFolderPostExecuteRunnable implements Runnable {
	PhotoFolderPostRunnable ruk;
	PhotoFolderPostExecuteRunnable(PhotoFolderPostRunnable rn) {
		ruk = rn;
	}
	
	 @Override
	 public void run() {
        	ruk.folderCallback.onPostExecute(null);
        }
	 
}
