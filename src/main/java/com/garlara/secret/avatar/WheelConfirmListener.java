/*
 * Confirm handler for WheelDialog. It reads the text of the wheel's current item through the
 * adapter, passes it to the listener, then closes the dialog.
 */
package com.garlara.secret.avatar;

import android.content.DialogInterface;

class WheelConfirmListener implements DialogInterface.OnClickListener {
	final WheelDialog owner;

	WheelConfirmListener(WheelDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// If setItems was never called there is no adapter, so confirming just closes the dialog
		// without a callback.
		if (owner.listener != null && owner.wheelAdapter != null) {
			String selected = owner.wheelAdapter.getItemText(owner.wheelView.getCurrentItem()).toString();
			owner.listener.onItemSelected(selected);
		}
		dialog.dismiss();
	}
}
