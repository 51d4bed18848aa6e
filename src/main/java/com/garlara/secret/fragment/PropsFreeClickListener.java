/*
 * On a tap, reads the Props stored in the view's tag and asks PropsExecutor to show a send
 * confirmation. Confirming it passes the prop's pid to PropsFreeDialogListener.
 */
package com.garlara.secret.fragment;

import android.view.View;

import com.garlara.secret.entity.Props;
import com.garlara.secret.executor.PropsExecutor;

class PropsFreeClickListener implements View.OnClickListener {

	final PropsFreeFragment fragment;

	PropsFreeClickListener(PropsFreeFragment propsFreeFragment) {
		fragment = propsFreeFragment;

	}

	@Override
	public void onClick(View view) {
		Props props = (Props) view.getTag();
		int pid = props.getPid();

		// The confirm names the prop and the receiver.
		new PropsExecutor(fragment.activity).alertSendPropsDialog(props.getpName(), fragment.receiveUserName, new PropsFreeDialogListener(this, pid));
	}

}
