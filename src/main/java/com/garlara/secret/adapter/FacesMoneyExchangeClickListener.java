/*
 * Opens the exchange detail screen for the tapped offer through Navigator, passing the offer's
 * isEnableExchange value as the flag. The two branches differ only in that boolean, so the detail
 * screen receives exactly the offer's flag.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.api.Navigator;
import com.garlara.secret.entity.FacesMoneyExchange;

class FacesMoneyExchangeClickListener implements View.OnClickListener {
    final FacesMoneyExchangeAdapter adapter;
    final FacesMoneyExchange data;

    FacesMoneyExchangeClickListener(FacesMoneyExchangeAdapter facesMoneyExchangeAdapter, FacesMoneyExchange exchange) {
        adapter = facesMoneyExchangeAdapter;
        data = exchange;
    }

    @Override
    public void onClick(View view) {
        if(data.getIsEnableExchange()){
            Navigator.openFacesMoneyExchangeDetailWithResult(adapter.context, data,true);
        }else{
            Navigator.openFacesMoneyExchangeDetailWithResult(adapter.context, data,false);
        }
    }
}
