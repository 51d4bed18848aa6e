/*
 * Sends a diary report when the user picks a reason in DiaryExcutor's report dialog. It confirms
 * with a toast, closes the dialog and sends the reason through HttpRequestBuilder with a plain
 * HttpHandler.
 */
package com.garlara.secret.executor;

import android.content.DialogInterface;

import com.garlara.framework.base.RequestParams;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Diary;
import com.garlara.secret.util.HttpHandler;
import com.garlara.view.toast.IlunToast;

class DiaryTipoffListener implements DialogInterface.OnClickListener {
	final DiaryExcutor owner;
	final Diary diary;
	final int type;

	DiaryTipoffListener(DiaryExcutor diaryExcutor, Diary model, int position) {
		this.owner = diaryExcutor;
		this.diary = model;
		this.type = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The confirmation toast appears before the request is sent, so it does not depend on the
		// server's reply.
		IlunToast toast = new IlunToast(owner.context);
		toast.show(R.string.tipoff_sucess);
		dialog.dismiss();
		RequestParams params = new RequestParams();
		params.addParam("reportUserId", UserSession.getCurrentUserId());
		params.addParam("diaryID", diary.getDiaryID());
		// which is the zero-based row of the dialog items, so tipoff_type runs from 1 to 6.
		// Picking "广告" at row 3 sends 4.
		params.addParam("tipoff_type", which + 1);
		// type comes from showTipoffDialog; 0 means no entityType is sent.
		if (type != 0) {
			params.addParam("entityType", type);
		}
		HttpRequestBuilder.getInstance().doRequest(ApiUrls.userDiaryTipoffPhp,
				params, new HttpHandler());
	}

}
