/*
 * Dialog button handler that dismisses the dialog, empties the fragment's recommendation and id
 * lists, then calls onResume directly to rerun its resume logic.
 */
package com.garlara.secret.fragment;

import android.content.DialogInterface;

class RecommendTaResetDialogListener implements DialogInterface.OnClickListener {

	RecommendTaResetDialogListener(RecommendTaFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		arg0.dismiss();
		fragment.recommendList.clear();
		fragment.idList.clear();
		fragment.onResume();
	}

	private final RecommendTaFragment fragment;
}
