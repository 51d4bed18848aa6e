/*
 * Maps a stack view position, which may run past either end, onto an index into details, then
 * stores that detail and refreshes the price.
 */
package com.garlara.secret;

import com.garlara.view.CustomStackView;

class MorningcallStackChangeListener implements CustomStackView.ChangeDisplayListener{
	final MorningcallSendActivity activity;

	MorningcallStackChangeListener(MorningcallSendActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onAction(int position) {
		if (position >= activity.details.size()) {
			// Positions past the end wrap around: 7 with 5 details gives 2.
			activity.position = position % activity.details.size();
		} else if (position < 0) {
			int distance = Math.abs(position);
			// Negative positions wrap from the end: -1 with 5 details gives 5 - 1 = 4, and -5
			// gives 0.
			activity.position = distance
					% activity.details.size() == 0 ? 0
					: activity.details.size()
							- distance % activity.details.size();
		} else {
			activity.position = position;
		}
		activity.detail = activity.details.get(activity.position);
		activity.showPrice();
	}
}
