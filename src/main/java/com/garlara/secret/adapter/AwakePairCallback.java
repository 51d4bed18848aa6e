/*
 * Handles the server reply to a pair-activation request sent by AwakePairListener; on an OK
 * response it tells the user the request went out, naming the relation type through the parent's
 * adapter.
 */
package com.garlara.secret.adapter;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.DialogUtils;

import net.tsz.afinal.http.AjaxCallBack;

class AwakePairCallback extends AjaxCallBack {

	final AwakePairListener parent;

	AwakePairCallback(AwakePairListener parent) {
		this.parent = parent;
	}

	@Override
	public void onSuccess(Object t) {
		onAwakeResult((String) t);

	}

	public void onAwakeResult(String t) {
		super.onSuccess(t);
		ApiResponse resp = new ApiResponse(t);
		// Nothing is shown when the response code is not OK.
		if (resp.isCodeOk()) {
			String msg = "已将激活"
					+ parent.adapter.relationApi.getRelationLabel(parent.entity
							.getRelationType()) + "请求发送给对方，待Ta同意后，即可成功激活。";
			DialogUtils.showAcknowledgeDialog(parent.adapter.context, msg,
					null);
		}
	}
}
