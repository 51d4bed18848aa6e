/*
 * Forwards a check-mark tap to the grid adapter's listener as code 1, with the cell position
 * captured at bind time.
 */
package com.garlara.module.album.adapter;

import android.view.View;

class CheckClickListener implements View.OnClickListener{
	final PhotoGridAdapter adapter;
	final int position;

	CheckClickListener(PhotoGridAdapter adapter,int position)
	{
		this.adapter=adapter;
		this.position=position;
	}
	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onSizeChanged(1, position);
		}
	}
}
