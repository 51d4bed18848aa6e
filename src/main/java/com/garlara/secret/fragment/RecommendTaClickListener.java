package com.garlara.secret.fragment;

import android.view.View;

import com.garlara.secret.api.Navigator;

/**
 * Opens the user card for any click on the attached view.
 */
class RecommendTaClickListener implements View.OnClickListener {

	RecommendTaClickListener(RecommendTaFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Navigator.openUserCard(fragment.hostActivity);
	}

	private final RecommendTaFragment fragment;
}
