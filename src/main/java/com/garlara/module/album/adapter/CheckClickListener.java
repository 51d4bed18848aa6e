package com.garlara.module.album.adapter;

import android.view.View;

/**
 * Reports a checkbox tap to the adapter's listener with code 1 and the cell position.
 */
class CheckClickListener implements View.OnClickListener{
	final PhotoGridAdapter ada;
	final int position;

	CheckClickListener(PhotoGridAdapter ada,int position)
	{
		this.ada=ada;
		this.position=position;
	}
	@Override
	public void onClick(View v) {
		if (ada.listener != null) {
			ada.listener.onSizeChanged(1, position);
		}
	}
}
