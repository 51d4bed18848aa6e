/*
 * Button listener for SpaceExcutor.showSpaceFull; its onClick body is empty, so a click runs no
 * code of its own.
 */
package com.garlara.secret.executor;

import android.content.DialogInterface;

class SpaceFullClickListener implements DialogInterface.OnClickListener {
	final SpaceExcutor owner;

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

	SpaceFullClickListener(SpaceExcutor spaceexcutor) {
		super();
		this.owner = spaceexcutor;
	}
}
