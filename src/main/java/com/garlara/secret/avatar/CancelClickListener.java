/*
 * Forwards a tap on a PacketDialog cancel button to the builder's cancel listener as
 * BUTTON_NEGATIVE. create attaches it only when a cancel listener was set.
 */
package com.garlara.secret.avatar;

import android.content.DialogInterface;
import android.view.View;

class CancelClickListener implements android.view.View.OnClickListener {

	final PacketDialog.Builder builder;
	final PacketDialog dialog;

	CancelClickListener(PacketDialog.Builder builder, PacketDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		builder.cancelListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
	}
}
