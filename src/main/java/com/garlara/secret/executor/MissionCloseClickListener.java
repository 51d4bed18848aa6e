/*
 * Closes the mission popup from its close icon; MissionDismissListener then restores full window
 * opacity.
 */
package com.garlara.secret.executor;

import android.view.View;

 class MissionCloseClickListener implements View.OnClickListener {
	final LuckyMoneyPopups outer;
 	MissionCloseClickListener(LuckyMoneyPopups o){outer=o;}

	public void onClick(View v) {
		outer.missionPopup.dismiss();
	}
}
