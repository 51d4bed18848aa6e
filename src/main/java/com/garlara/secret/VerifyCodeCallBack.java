/*
 * Shows a toast after a request on RegisterConfirmActivity: a fixed text on a good reply,
 * otherwise the server's code message. Failures go only to the base UCallBack.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;

class VerifyCodeCallBack extends IlunActivity.UCallBack {
    final RegisterConfirmActivity activity;
    VerifyCodeCallBack(RegisterConfirmActivity a,boolean r){a.super(r);activity=a;}
    @Override public void onSuccess(Object t){handleSuccess((String)t);}
    @Override public void onFailure(Throwable t,int c,String s){super.onFailure(t,c,s);}
    @Override public void handleSuccess(String t){
        super.handleSuccess(t);
        ApiResponse r=new ApiResponse(t);
        if(r.isCodeOk()){activity.toast.show("\u9a8c\u8bc1\u7801\u5df2\u53d1\u9001");}
        else{activity.toast.show(r.getCodeMsg());}
    }
}
