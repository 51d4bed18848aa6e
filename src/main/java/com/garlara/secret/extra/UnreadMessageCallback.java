/*
 * Handles the unread-count response for DoctorService. On success with a non-empty info, it parses
 * a list of UnreadMessage, applies any conversation update found in info2, and passes the list to
 * the service's UnreadSender task. A 700-type code triggers a new login.
 */
package com.garlara.secret.extra;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.UnreadMessage;
import com.garlara.secret.executor.LoginHelper;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class UnreadMessageCallback extends AjaxCallBack {
	final DoctorService service;

	UnreadMessageCallback(DoctorService service) {
		this.service = service;
	}

	@Override
	public void onSuccess(Object t) {
		handleUnreadResponse((String) t);
	}

	public void handleUnreadResponse(String result) {
		super.onSuccess(result);

		Log.e("getMessageNum", "result = " + result);

		ApiResponse response = new ApiResponse(result);
		if (response.isCodeOk() && !TextUtils.isEmpty(response.getInfo())) {
			List<UnreadMessage> unreadList = response.parseInfoList(UnreadMessage.class);
			// info2 is applied before the list is sent. When info2 is present but the list is null
			// or empty, an ONHANDLE broadcast carrying an ActionMessage of type VALUE_2 with no
			// payload is also sent.
			if (!TextUtils.isEmpty(response.getInfo2())) {
				service.applyConversationUpdate(response.getInfo2());
				if (unreadList == null || unreadList.isEmpty()) {
					ActionMessage action = new ActionMessage(ActionMessage.VALUE_2, null);
					Intent intent = new Intent("com.garlara.secret.action.ONHANDLE");
					intent.putExtra("action", action);
					service.appContext.sendBroadcast(intent);
				}
			}

			// Runs even when the list is null or empty, and the task gets that value as its single
			// argument.
			service.new UnreadSender().execute(new List[]{unreadList});
		}

		// Checked outside the success branch, so any response with this code triggers a new login
		// with a null callback.
		if (response.isCode700Alt()) {
			LoginHelper loginHelper = new LoginHelper(service.appContext);
			loginHelper.login(null);
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
	}
}
