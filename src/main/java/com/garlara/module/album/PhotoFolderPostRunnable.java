/*
 * Hands the folder callback's post-execute step to the UI thread, but only while the fragment's
 * activity is still alive. When the activity has gone, nothing is queued and onPostExecute is
 * skipped.
 */
package com.garlara.module.album;

import com.garlara.framework.base.DialogUtils;

class PhotoFolderPostRunnable implements Runnable {
	PhotoFolderFragment fragment ;
    PhotoFolderFragment.FolderCallback folderCallback;
    PhotoFolderPostRunnable(PhotoFolderFragment fragment,PhotoFolderFragment.FolderCallback callback)
    {
    	this.fragment = fragment;
    	folderCallback = callback;
    }
	
	 @Override
	 public void run()
    {
        if (DialogUtils.isActivityAlive(fragment.getActivity()))
        {
           	 fragment.getActivity().runOnUiThread(new PhotoFolderPostExecuteRunnable(this));
        }
    }
}
