/*
 * Handles the response to sending a relation request. After the base UCallBack handling, the
 * response is parsed into an ApiResponse and the reaction is chosen by result code. Success shows
 * a confirmation toast and forwards the response to the wrapped AjaxCallBack. Other codes only
 * give feedback, and code 8312 opens the owner's freeze dialog with the fields this callback
 * captured.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.view.toast.IlunToast;

import net.tsz.afinal.http.AjaxCallBack;

class RequestSendCallback extends ContextExcuter.UCallBack {
    final RelationExecutor owner;
    final AjaxCallBack callback;
    final long id;
    final long targetId;
    final String name;
    final String title;
    final int page;
    final int pageSize;

    RequestSendCallback(RelationExecutor owner, AjaxCallBack callback, long id, long targetId, String name, String title, int page, int pageSize) {
        owner.super();
        this.owner = owner;
        this.callback = callback;
        this.id = id;
        this.targetId = targetId;
        this.name = name;
        this.title = title;
        this.page = page;
        this.pageSize = pageSize;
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
            new IlunToast(owner.context).show("请求发送成功，耐心等待Ta的回应吧！");
            callback.onSuccess(response);
        } else if(apiResponse.getCode() == 6012){
            new IlunToast(owner.context).show(apiResponse.getCodeMsg());
        } else if(apiResponse.getCode() == 3001){
            // code 3001 shows no message
        } else if(apiResponse.getCode() == 8312){
            ((RelationExecutor)owner).showFreezeDialog(Integer.parseInt(apiResponse.getInfo()), apiResponse.getCodeMsg(), id, targetId, name, title, page, pageSize);
        } else {
            new IlunToast(owner.context).show(apiResponse.getCodeMsg());
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        // A transport failure shows a fixed retry toast but does not notify callback.
        new IlunToast(owner.context).show("操作失败，请重试");
    }
}
