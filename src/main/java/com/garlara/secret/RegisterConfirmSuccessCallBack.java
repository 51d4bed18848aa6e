/*
 * Handles the reply to the registration confirm request. The submit button is re-enabled on
 * failure and on every reply. A good reply saves the phone number and password as login info,
 * records the first visit time, sets the session's after-register and new-account flags, fills sex
 * and phone on the parsed user and logs in with the platform user. Any other code shows its
 * message.
 */
package com.garlara.secret;

import com.alibaba.fastjson.JSON;
import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Login;
import com.garlara.secret.entity.User;
import com.garlara.secret.executor.AccountExecutor;

class RegisterConfirmSuccessCallBack extends IlunActivity.UCallBack {
    final RegisterConfirmActivity activity;
    /**
     * a.super(r) binds this inner UCallBack to the given activity.
     */
    RegisterConfirmSuccessCallBack(RegisterConfirmActivity a,boolean r){a.super(r);activity=a;}
    @Override public void onSuccess(Object t){handleSuccess((String)t);}
    @Override public void onFailure(Throwable t,int c,String s){super.onFailure(t,c,s);activity.submitButton.setEnabled(true);}
    @Override public void handleSuccess(String t){
        super.handleSuccess(t);
        activity.submitButton.setEnabled(true);
        ApiResponse r=new ApiResponse(t);
        if(r.isCodeOk()){
            Login l=new Login();
            l.setLoginname(activity.phoneNumber);
            l.setPassword(activity.password);
            UserSession.saveLoginInfo(activity.context,l);
            User u=JSON.parseObject(r.getInfo(),User.class);
            AccountExecutor.saveFirstVisitTime(u.getCurrentTime());
            UserSession.isLoginAfterRegister=true;
            UserSession.isNewAccount=true;
            u.setSex(activity.gender);
            u.setPhoneNumber(activity.phoneNumber);
            // The gender and phone set just above come from the activity, not from the server
            // reply.
            activity.executor.loginWithPlatformUser(u,activity.platformUser);
            activity.registerWithCode(null);
        } else {
            activity.toast.show(r.getCodeMsg());
        }
    }
}
