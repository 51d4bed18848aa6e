/*
 * Confirm-dialog listener that dismisses the dialog on any button. Only the positive button joins
 * the ids of all loaded requests into one comma-separated string and asks the executor to clear
 * them, with ClearRequestsCallback handling the reply.
 */
package com.garlara.secret;

import android.content.DialogInterface;

import com.garlara.framework.util.StringUtils;
import com.garlara.secret.entity.ApplyChatRequest;

import java.util.Iterator;

class ClearRequestsListener implements DialogInterface.OnClickListener {

	final ApplyChatRequestActivity activity;

	ClearRequestsListener(ApplyChatRequestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (which == DialogInterface.BUTTON_POSITIVE) {
			Iterator<ApplyChatRequest> itArray = activity.requests.iterator();
			String requestIds = "";
			while (itArray.hasNext()) {
				ApplyChatRequest req = itArray.next();
				// Ids 7 and 9 build "7,9," before the trailing-comma helper runs; with no requests
				// the string stays empty.
				requestIds += (req.getRequestId() + ",");
			}
			requestIds = StringUtils.removeTrailingComma(requestIds);
			activity.executor.clearRequests(requestIds,
					new ClearRequestsCallback(this));
		}
	}

}
