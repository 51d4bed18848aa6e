/*
 * Runs when the end-relationship request sent by DeletePairListener succeeds: it shows a toast,
 * closes the dialog it was given, then opens a dialog naming the partner and relation type whose
 * button is handled by HomeRedirectListener.
 */
package com.garlara.secret.adapter;

import android.content.DialogInterface;

import com.garlara.secret.api.DialogUtils;
import com.garlara.view.toast.IlunToast;

import net.tsz.afinal.http.AjaxCallBack;

class DeletePairCallback extends AjaxCallBack {

	final DeletePairListener parent;
	final DialogInterface dialog;

	DeletePairCallback(DeletePairListener parent, DialogInterface dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onSuccess(Object t) {

		onDeleteResult((String) t);

	}

	public void onDeleteResult(String t) {
		new IlunToast(parent.adapter.context).show("发送成功");
		dialog.dismiss();
		super.onSuccess(t);
		// The relation label comes from the entity's own relation type, looked up through the
		// adapter's RelationExecutor.
		DialogUtils.showViewDialog(parent.adapter.context,"请求结束成功。你和"
						+ parent.entity.getNickName()
						+ "的"
						+ parent.adapter.relationApi
								.getRelationLabel(parent.entity.getRelationType())
						+ "关系正式结束了。更相投的Ta在等着你哦~", null,
				new HomeRedirectListener(this));
	}
}
