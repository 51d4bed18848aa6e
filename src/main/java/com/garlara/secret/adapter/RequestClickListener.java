/*
 * Opens the pair-request confirmation dialog for one recommended circle entry when its add-mate
 * button is tapped, passing that entry to the adapter.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.entity.CloseCircle;

class RequestClickListener implements View.OnClickListener {
	final CloseCircle entity;
	final CircleAdapter adapter;

	RequestClickListener(CircleAdapter adapter, CloseCircle entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		adapter.showRequestDialog(entity);
	}
}
