/*
 * AdapterView item-click listener created with a FacesMoneyExchangeActivity, which it keeps in a
 * final field.
 */
package com.garlara.secret;

import android.view.View;
import android.widget.AdapterView;

class FacesMoneyExchangeItemClickListener implements AdapterView.OnItemClickListener{
	final FacesMoneyExchangeActivity activity;

	FacesMoneyExchangeItemClickListener(FacesMoneyExchangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
	}
}
