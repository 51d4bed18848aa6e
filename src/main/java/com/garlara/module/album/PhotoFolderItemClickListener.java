/*
 * Forwards a tap in the folder list to the fragment's listener, passing the photos and type of the
 * folder at the tapped position in fragment.folders.
 */
package com.garlara.module.album;

import android.view.View;
import android.widget.AdapterView;

class PhotoFolderItemClickListener implements AdapterView.OnItemClickListener {
	
	PhotoFolderFragment fragment;
	PhotoFolderItemClickListener(PhotoFolderFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		fragment.listener.onPageLodingClickListener(fragment.folders.get(position).getPhotos(), fragment.folders.get(position).getType());
	}
}
