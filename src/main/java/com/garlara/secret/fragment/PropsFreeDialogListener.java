/*
 * On confirm, sends the prop through propsExecutor.sendProps with the receiver id, firstId,
 * secondId, the pid and 0. It then closes the dialog at once, without waiting for the request.
 */
package com.garlara.secret.fragment;

import android.content.DialogInterface;

class PropsFreeDialogListener implements DialogInterface.OnClickListener {

	final PropsFreeClickListener parentListener;

	final int pid;

	PropsFreeDialogListener(PropsFreeClickListener propsFreeClickListener, int pid) {
		parentListener = propsFreeClickListener;
		this.pid = pid;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parentListener.fragment.propsExecutor.sendProps(parentListener.fragment.receiveUserId, parentListener.fragment.firstId, parentListener.fragment.secondId, pid, 0, new PropsFreeSendCallback(this));
		dialog.dismiss();

	}

}
