package com.garlara.secret.fragment;

import android.content.DialogInterface;

import com.garlara.secret.seek.SeekActivity;

/**
 * Handles a dialog button on the recommendation screen: it dismisses the dialog, then opens
 * SeekActivity, whichever button was pressed.
 */
class SeekClickListener implements DialogInterface.OnClickListener {
	final RecommendTaFragment fragment;

	SeekClickListener(RecommendTaFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int witch) {
		dialog.dismiss();
		fragment.openActivity(SeekActivity.class);
	}
}
