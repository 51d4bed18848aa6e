/*
 * Item-click listener that holds the fragment. Its onItemClick body is empty, so taps routed to it
 * have no effect.
 */
package com.garlara.secret.fragment;

import android.view.View;
import android.widget.AdapterView;

class PhotoWallOtherItemClickListener implements AdapterView.OnItemClickListener {

	final PhotoWallOtherFragment fragment;

	PhotoWallOtherItemClickListener(PhotoWallOtherFragment photoWallOtherFragment) {
		fragment = photoWallOtherFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

}
