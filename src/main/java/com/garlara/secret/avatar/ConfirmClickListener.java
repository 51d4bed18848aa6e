/*
 * Forwards a tap on a PacketDialog confirm button to the builder's confirm listener as
 * BUTTON_POSITIVE. It does not dismiss the dialog itself; that is left to the listener.
 */
package com.garlara.secret.avatar;

import android.content.DialogInterface;
import android.view.View;

class ConfirmClickListener implements android.view.View.OnClickListener {

	final PacketDialog.Builder builder;
	final PacketDialog dialog;

	ConfirmClickListener(PacketDialog.Builder builder, PacketDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		builder.confirmListener.onClick(dialog,
				DialogInterface.BUTTON_POSITIVE);
	}
}
