/*
 * Forwards each range change to the activity, which shows the new start and end on its age view.
 * The touch flag is ignored.
 */
package com.garlara.secret.audioAndVideo;

import com.garlara.view.RangeSelectorView;

class DistanceRangeListener implements RangeSelectorView.OnRangeChangeListener {
    final WaitingChatActivity activity;

    DistanceRangeListener(WaitingChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRangeChange(float start, float end, boolean fromTouch) {
        activity.showAgeRange(activity.ageView, start, end);
    }
}
