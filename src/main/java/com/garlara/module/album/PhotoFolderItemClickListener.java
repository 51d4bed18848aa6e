package com.garlara.module.album;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes the tapped folder's photos and type to the fragment's listener.
 */
class PhotoFolderItemClickListener implements AdapterView.OnItemClickListener {
	
	PhotoFolderFragment cl2om;
	PhotoFolderItemClickListener(PhotoFolderFragment cls2) {
		cl2om = cls2;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position indexes folders directly, so the adapter must list folders in the same order.
		cl2om.listener.onPageLodingClickListener(cl2om.folders.get(position).getPhotos(), cl2om.folders.get(position).getType());
	}
}
