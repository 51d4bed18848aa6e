/*
 * Dialog button listener that finishes the FacesMoneyExchangeDetailActivity whichever button is
 * pressed.
 */
package com.garlara.secret;

import android.content.DialogInterface;

class FacesMoneyExchangeDetailCloseListener implements DialogInterface.OnClickListener{
	final FacesMoneyExchangeDetailActivity activity;
	
	FacesMoneyExchangeDetailCloseListener(FacesMoneyExchangeDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
