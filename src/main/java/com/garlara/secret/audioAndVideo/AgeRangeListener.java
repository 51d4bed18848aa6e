/*
 * Forwards each range change from the selector to the activity, which shows the new start and end
 * values on its score view.
 */
package com.garlara.secret.audioAndVideo;

import com.garlara.view.RangeSelectorView;

class AgeRangeListener implements RangeSelectorView.OnRangeChangeListener {
    final WaitingChatActivity activity;

    AgeRangeListener(WaitingChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRangeChange(float start, float end, boolean fromTouch) {
        activity.showScoreRange(activity.scoreView, start, end);
    }
}
