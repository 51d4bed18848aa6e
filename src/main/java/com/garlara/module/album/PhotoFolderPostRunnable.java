package com.garlara.module.album;

import com.garlara.framework.base.DialogUtils;

/**
 * Hands the post-execute step to the UI thread, but only while the fragment's activity is alive.
 */
class PhotoFolderPostRunnable implements Runnable {
	PhotoFolderFragment cls3 ;
    PhotoFolderFragment.FolderCallback folderCallback;
    PhotoFolderPostRunnable(PhotoFolderFragment cls31,PhotoFolderFragment.FolderCallback folderCallback1)
    {
    	cls3 = cls31;
    	folderCallback = folderCallback1;
    }
	
	 @Override
	 public void run()
    {
        // Skipped once the activity is gone, so onPostExecute never runs after that.
        if (DialogUtils.isActivityAlive(cls3.getActivity()))
        {
           	 cls3.getActivity().runOnUiThread(new PhotoFolderPostExecuteRunnable(this));
        }
    }
}
