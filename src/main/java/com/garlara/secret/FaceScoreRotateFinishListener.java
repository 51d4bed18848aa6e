/*
 * When the CircleNumberView stops rotating, calls submitScore with the target user id, 1 and
 * position + 1, but only while the activity is editable.
 */
package com.garlara.secret;

import com.garlara.view.CircleNumberView;

class FaceScoreRotateFinishListener implements CircleNumberView.OnRotateFinishListener {
	final FaceScoreActivity activity;

	FaceScoreRotateFinishListener(FaceScoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRotateFinish(int position) {
		// The position is shifted by one before sending, so position 0 is sent as 1 and position 4
		// as 5.
		if (this.activity.editable)
			this.activity.scoreExecutor.submitScore(this.activity.targetUserId,1, position + 1, new FaceScoreRotateResultCallBack(this));
	}
}
