/*
 * Forwards each tag click in the FlowLayout, with its view and position, to the activity's
 * toggleTag.
 */
package com.garlara.secret;

import android.view.View;

import com.garlara.view.FlowLayout;

class FaceScoreTagClickListener implements FlowLayout.OnitemClickListener {

	final FaceScoreActivity activity;

	FaceScoreTagClickListener(FaceScoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view, int position) {
		activity.toggleTag(view, position);
	}
}
