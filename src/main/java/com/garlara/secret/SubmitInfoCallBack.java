/*
 * Handles the reply to the final registration submit. A good reply goes to onRegisterSuccess with
 * the parsed response, a code of 700 repeats submit, and other codes get nothing beyond the base
 * handler.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;

class SubmitInfoCallBack extends IlunActivity.UCallBack {
    final RegisterInfoFourthActivity activity;
    SubmitInfoCallBack(RegisterInfoFourthActivity a,boolean res){a.super(res);activity=a;}
    @Override public void onSuccess(Object t){handleSuccess((String)t);}
    @Override public void onFailure(Throwable t,int code,String msg){super.onFailure(t,code,msg);}
    @Override public void handleSuccess(String jr){
        super.handleSuccess(jr);
        ApiResponse resp=new ApiResponse(jr);
        if(resp.isCodeOk()){activity.onRegisterSuccess(resp);}
        else if(resp.getCode()==700){activity.submit();}
    }
}
