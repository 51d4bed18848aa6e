/*
 * Checks the typed message when the dialog button is clicked. If the message passes, it is sent
 * through RelationExecutor.sendTextMessage and the dialog closes. If a check fails, a toast is
 * shown and the dialog stays open, so the user can edit the text.
 */
package com.garlara.secret.executor;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.garlara.framework.util.GenderDialogManager;
import com.garlara.view.CuystomAlertDialog;
import com.garlara.view.toast.IlunToast;

import net.tsz.afinal.http.AjaxCallBack;

class InputConfirmListener implements DialogInterface.OnClickListener {
    final RelationExecutor owner;
    final CuystomAlertDialog.Builder builder;
    final long id;
    final String tag;
    final AjaxCallBack callback;

    InputConfirmListener(RelationExecutor owner, CuystomAlertDialog.Builder builder, long id, String tag, AjaxCallBack callback) {
        this.owner = owner;
        this.builder = builder;
        this.id = id;
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final String inputStr = builder.getEtContent().getText().toString();
        // Empty input shows a prompt toast and sends no request.
        if(TextUtils.isEmpty(inputStr)){
            new IlunToast(owner.context).show("对Ta说点什么吧");
            return;
        }
        // Length is measured by GenderDialogManager.getStringLength rather than String.length, so
        // the limit of 100 is in that method's units. A result of 100 passes and 101 is rejected.
        if(GenderDialogManager.getStringLength(inputStr) > 100){
            new IlunToast(owner.context).show("最多100个字符");
            return;
        }
        owner.sendTextMessage(id, inputStr, tag, callback);
        dialog.dismiss();
    }
}
