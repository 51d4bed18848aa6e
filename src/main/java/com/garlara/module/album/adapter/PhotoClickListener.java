/*
 * Forwards a thumbnail tap to the grid adapter's listener as code 0, with the cell position
 * captured at bind time.
 */
package com.garlara.module.album.adapter;

import android.view.View;

class PhotoClickListener implements View.OnClickListener{
	final PhotoGridAdapter adapter;
	final int position;

	PhotoClickListener(PhotoGridAdapter adapter,int position)
	{
		this.adapter=adapter;
		this.position=position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onSizeChanged(0, position);
		}
	}
}
