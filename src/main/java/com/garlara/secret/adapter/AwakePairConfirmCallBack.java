/*
 * Handles the server reply to an awake request sent by AwakePairConfirmListener. The reply is
 * parsed with ApiResponse. Only when the code is ok does it show an acknowledgement dialog that
 * names the relation label for the row's own relation type.
 */
package com.garlara.secret.adapter;

import com.garlara.secret.api.DialogUtils;
import com.garlara.secret.api.ApiResponse;

import net.tsz.afinal.http.AjaxCallBack;

class AwakePairConfirmCallBack extends AjaxCallBack {

    final AwakePairConfirmListener confirmListener;

    AwakePairConfirmCallBack(AwakePairConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onSuccess(Object t) {
        // The cast assumes the HTTP layer delivers the body as a String; any other type throws
        // ClassCastException.
        handleResponse((String) t);
    }

    public void handleResponse(String response) {
        super.onSuccess(response);
        ApiResponse r = new ApiResponse(response);
        // If the code is not ok, nothing is shown to the user.
        if (r.isCodeOk()) {
            int type = confirmListener.relationship.getRelationType();
            String message = "已将激活" + confirmListener.adapter.pairExecutor.getRelationLabel(type) + "请求" + "发送给对方，待Ta同意后，即可" + "成功激活。";
            DialogUtils.showAcknowledgeDialog(confirmListener.adapter.context, message, null);
        }
    }
}
