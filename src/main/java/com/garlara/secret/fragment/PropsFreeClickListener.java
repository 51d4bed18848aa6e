package com.garlara.secret.fragment;

import android.view.View;

import com.garlara.secret.entity.Props;

/**
 * Asks to confirm sending the tapped free prop. The tag must be a Props.
 */
class PropsFreeClickListener implements View.OnClickListener {

	final PropsFreeFragment fragment;

	PropsFreeClickListener(PropsFreeFragment propsFreeFragment) {
		fragment = propsFreeFragment;

	}

	@Override
	public void onClick(View view) {
		Props props = (Props) view.getTag();
		int pid = props.getPid();

		// The confirm uses the fragment's price, not the prop's own price.
		fragment.executor.showSendConfirm(props.getpName(), fragment.price, new PropsFreeDialogListener(this, pid));
	}

}
