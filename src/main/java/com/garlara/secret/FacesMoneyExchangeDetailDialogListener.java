package com.garlara.secret;

import android.content.DialogInterface;

class FacesMoneyExchangeDetailDialogListener implements DialogInterface.OnClickListener{
	final FacesMoneyExchangeDetailActivity activity;
	
	final int action;
	
	FacesMoneyExchangeDetailDialogListener(FacesMoneyExchangeDetailActivity activity,int action) {
		this.activity = activity;
		this.action = action;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Action 1 registers the screen receiver, action 2 calls isScreenOff; both then finish,
		// and other actions do nothing.
		switch (action) {
			case 1:
				activity.registerScreenReceiver();
				activity.finish();
				break;
			case 2:
				activity.isScreenOff();
				activity.finish();
				break;
		}
	}
}
