/*
 * Default cancel-button action for PacketDialog when no cancel listener was given: it only
 * dismisses the dialog, and the builder is not read.
 */
package com.garlara.secret.avatar;

import android.view.View;

class DismissClickListener implements android.view.View.OnClickListener {

	final PacketDialog.Builder builder;
	final PacketDialog dialog;

	DismissClickListener(PacketDialog.Builder builder, PacketDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
