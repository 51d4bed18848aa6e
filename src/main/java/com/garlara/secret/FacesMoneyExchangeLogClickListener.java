/*
 * Opens FacesMoneyExchangeLogActivity through the activity's startActivity helper on any click of
 * the view it is attached to.
 */
package com.garlara.secret;

import android.view.View;

class FacesMoneyExchangeLogClickListener implements View.OnClickListener{
	final FacesMoneyExchangeActivity activity;
	
	FacesMoneyExchangeLogClickListener(FacesMoneyExchangeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		activity.startActivity(FacesMoneyExchangeLogActivity.class);
	}
}
