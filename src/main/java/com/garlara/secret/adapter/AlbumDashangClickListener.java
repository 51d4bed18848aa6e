/*
 * Opens the profile of the user behind this AlbumDashang record when its view is tapped, using the
 * adapter's context and the record's user ID.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.entity.AlbumDashang;
import com.garlara.secret.api.Navigator;

class AlbumDashangClickListener implements View.OnClickListener {
	final AlbumDashang dashang;
	final DashangAdapter adapter;

	AlbumDashangClickListener(DashangAdapter adapter,
			AlbumDashang dashang) {
		this.adapter = adapter;
		this.dashang = dashang;
	}

	@Override
	public void onClick(View v) {
		Navigator.openUserProfileSeek(adapter.context, dashang.getUserID());
	}
}
