/*
 * Submits an exchange order built from a shipping address and passes the server's raw reply to the
 * caller. The order is posted through the inherited fh client, and the caller's callback is
 * reached only from the success handler.
 */
package com.garlara.secret.executor;

import android.app.Activity;

import com.garlara.framework.base.Params;
import com.garlara.secret.entity.FacesMoneyExchangeAddress;
import com.garlara.secret.util.ApiConstans;
import com.garlara.secret.util.Client;

public class FacesMoneyExchangeExcutor extends BaseExcutor {

	public FacesMoneyExchangeExcutor(Activity context) {
		super(context);
	}

	/**
	 * Each address field goes out under the server's key name; the user id comes from Client, not
	 * from the address.
	 */
	public void exchange(FacesMoneyExchangeAddress address,
			final ActionCallBack actionCallBack) {
		Params param = new Params();
		param.put("userid", Client.getUserId());
		param.put("mpid", address.getMpid());
		param.put("areainfo", address.getArea());
		param.put("address", address.getAddress());
		param.put("telephone", address.getPhone());
		// Each call orders exactly one unit, whatever the address holds.
		param.put("productnum", 1);
		param.put("username", address.getUserName());
		param.put("additionalmessage", address.getRemark());
		
		String url = ApiConstans.getUrl(ApiConstans.GET_MAIN_COINS_EXCHANGE);
		fh.post(url, param.buildAjaxParams(), new UCallBack(false) {

			@Override
			public void onStart() {
				super.onStart();
			}

			// Failure goes only to the base handler, so actionCallBack is never called when the
			// request fails.
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}

			@Override
			public void onSuccess(String t) {
				// The response string is handed over unparsed; reading it is left to the caller.
				actionCallBack.onAction(t);
			}

		});
	}
}
