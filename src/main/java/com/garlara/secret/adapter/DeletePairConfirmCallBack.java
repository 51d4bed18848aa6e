/*
 * Handles the reply to the delete flow. It shows a "sent" toast and dismisses the confirm dialog.
 * It then opens a dialog naming the partner's nickname and the relation label, and that dialog's
 * button returns to HomeActivity through OpenHomeClickListener.
 */
package com.garlara.secret.adapter;

import android.content.DialogInterface;

import com.garlara.secret.api.DialogUtils;
import com.garlara.view.toast.IlunToast;

import net.tsz.afinal.http.AjaxCallBack;

class DeletePairConfirmCallBack extends AjaxCallBack {

    final DeletePairConfirmListener confirmListener;
    final DialogInterface dialog;

    DeletePairConfirmCallBack(DeletePairConfirmListener confirmListener, DialogInterface dialog) {
        this.confirmListener = confirmListener;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object t) {
        handleResponse((String) t);
    }

    /**
     * Any reply that reaches onSuccess counts as success here: ApiResponse is never built and the
     * response code is not read, unlike the awake and freeze callbacks.
     */
    public void handleResponse(String response) {
        IlunToast iToast = new IlunToast(confirmListener.adapter.context);
        iToast.show("发送成功");
        dialog.dismiss();
        super.onSuccess(response);
        String message = "请求结束成功。你和" + confirmListener.relationship.getNickName() + "的" + confirmListener.adapter.pairExecutor.getRelationLabel(confirmListener.relationship.getRelationType()) + "关系正式结束了。更相投的Ta在等着你哦~";
        DialogUtils.showViewDialog(confirmListener.adapter.context, message, null, new OpenHomeClickListener(this));
    }
}
