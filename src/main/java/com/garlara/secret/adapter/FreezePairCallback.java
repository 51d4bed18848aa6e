/*
 * Handles the reply to a freeze request: on an OK code it shows a toast, marks the captured
 * relationship as frozen and refreshes the list.
 */
package com.garlara.secret.adapter;

import com.garlara.secret.api.ApiResponse;
import com.garlara.view.toast.IlunToast;

import net.tsz.afinal.http.AjaxCallBack;

class FreezePairCallback extends AjaxCallBack {

	final FreezePairListener parent;

	FreezePairCallback(FreezePairListener parent) {
		this.parent = parent;
	}

	@Override
	public void onSuccess(Object t) {
		onFreezeResult((String) t);
	}

	public void onFreezeResult(String t) {
		super.onSuccess(t);
		ApiResponse resp = new ApiResponse(t);
		if (resp.isCodeOk()) {
			new IlunToast(parent.adapter.context).show("冻结成功");

			// Status 1 is the value getView checks to show the freeze icon, and
			// notifyDataSetChanged rebinds the rows so the icon appears without a reload.
			parent.entity.setPairStatus(1);
			parent.adapter.notifyDataSetChanged();
		}
	}
}
