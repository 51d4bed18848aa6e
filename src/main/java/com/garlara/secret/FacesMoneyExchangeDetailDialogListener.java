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
		// Action 1 calls openGoodsAddress, action 2 calls openVirtualAddress; both then finish,
		// and other actions do nothing.
		switch (action) {
			case 1:
				activity.openGoodsAddress();
				activity.finish();
				break;
			case 2:
				activity.openVirtualAddress();
				activity.finish();
				break;
		}
	}
}
