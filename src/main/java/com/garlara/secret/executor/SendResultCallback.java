/*
 * Reacts to a send result by code after the base handling. Success toasts and forwards the
 * response to the wrapped callback. Codes 10002 and 3001 show a generic retry toast, 6018 opens
 * the owner's help dialog, and any other code shows the server message.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.view.toast.IlunToast;

import net.tsz.afinal.http.AjaxCallBack;

class SendResultCallback extends ContextExcuter.UCallBack {
    final RelationExecutor owner;
    final AjaxCallBack callback;

    SendResultCallback(RelationExecutor owner, AjaxCallBack callback) {
        owner.super();
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object o) {
        handleResponse((String)o);
    }

    @Override
    public void handleResponse(String response) {
        super.handleResponse(response);
        final ApiResponse apiResponse = new ApiResponse(response);
        if (apiResponse.isCodeOk()) {
            new IlunToast(owner.context).show("发送成功");
            callback.onSuccess(response);
        } else if(apiResponse.getCode() == 10002 || apiResponse.getCode() == 3001){
            new IlunToast(owner.context).show("操作失败，请重试");
        } else if(apiResponse.getCode() == 6018){
            ((RelationExecutor)owner).showHelpDialog();
        } else {
            new IlunToast(owner.context).show(apiResponse.getCodeMsg());
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        // Network failures get only the base handling, with no toast and no callback.
        super.onFailure(t, errorNo, strMsg);
    }
}
