package com.garlara.module.album.adapter;

import android.view.View;

/**
 * Reports a thumbnail tap to the adapter's listener with code 0 and the cell position.
 */
class PhotoClickListener implements View.OnClickListener{
	final PhotoGridAdapter ada;
	final int position;

	PhotoClickListener(PhotoGridAdapter ada,int position)
	{
		this.ada=ada;
		this.position=position;
	}

	@Override
	public void onClick(View v) {
		if (ada.listener != null) {
			ada.listener.onSizeChanged(0, position);
		}
	}
}
