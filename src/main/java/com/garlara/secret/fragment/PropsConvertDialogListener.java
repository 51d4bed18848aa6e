/*
 * On confirming the exchange, calls the fragment's propsExecutor.giveProps with 0, the receiver
 * id, the prop, firstId and secondId. The callback it passes keeps the dialog so that it can close
 * it when the request ends.
 */
package com.garlara.secret.fragment;

import android.content.DialogInterface;

import com.garlara.secret.entity.Props;

class PropsConvertDialogListener implements DialogInterface.OnClickListener {

	final PropsConvertClickListener clickHandler;

	final Props props;

	PropsConvertDialogListener(PropsConvertClickListener clickHandler, Props props) {
		this.clickHandler = clickHandler;
		this.props = props;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		clickHandler.fragment.propsExecutor.giveProps(0, clickHandler.fragment.receiveUserId, props, clickHandler.fragment.firstId, clickHandler.fragment.secondId, new PropsConvertDownloadCallback(this,dialog));
	}

}
