/*
 * Takes the index picked in the packet mission dialog; updateTypeHint runs before needType is set,
 * so it still sees the old value.
 */
package com.garlara.secret;

import com.garlara.view.PacketMissionDialog;

class FaceMoneyMissionDismissListener implements
		PacketMissionDialog.Builder.OnDismiss {
	FaceMoneyMissionDismissListener(FaceMoneyMissionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void getIndex(int index) {
		activity.updateTypeHint(index);
		activity.needType = index;
	}
	
	final FaceMoneyMissionActivity activity;
}
