/*
 * Finishes a relation update started from a dialog. On success it shows a toast, closes the dialog
 * that launched the request, and then runs the base handler.
 */
package com.garlara.secret.adapter;

import android.content.DialogInterface;

import com.garlara.view.toast.IlunToast;

import net.tsz.afinal.http.AjaxCallBack;

class ContinueCallBack extends AjaxCallBack {
    final ContinueConfirmListener parent;
    final DialogInterface dialog;

    ContinueCallBack(ContinueConfirmListener parent, DialogInterface dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object response) {
        this.onSendSuccess((String) response);
    }

    public void onSendSuccess(String response) {
        // The adapter's context is reached through the parent listener, since this callback holds
        // no context of its own.
        new IlunToast(this.parent.adapter.context).show("发送成功");
        this.dialog.dismiss();
        super.onSuccess(response);
    }
}
