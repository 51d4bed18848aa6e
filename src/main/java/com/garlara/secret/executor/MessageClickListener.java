/*
 * Button listener for SpaceExcutor.showMessage; its onClick body is empty, so a click runs no code
 * of its own.
 */
package com.garlara.secret.executor;

import android.content.DialogInterface;

class MessageClickListener implements DialogInterface.OnClickListener {
	final SpaceExcutor owner;

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

	MessageClickListener(SpaceExcutor spaceexcutor) {
		super();
		this.owner = spaceexcutor;
	}
}
