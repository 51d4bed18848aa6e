/*
 * Handles a user reply for RegisterConfirmActivity. A code of 200 parses the user and, when it has
 * a create date, stores that date and sets the home unlock flag to false in preferences. Any other
 * code shows its message.
 */
package com.garlara.secret;

import com.alibaba.fastjson.JSON;
import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.User;

class UserCreateDateCallBack extends IlunActivity.UCallBack {
    final RegisterConfirmActivity activity;
    /**
     * The extra string u goes to the two-argument UCallBack constructor, unlike the other
     * callbacks here.
     */
    UserCreateDateCallBack(RegisterConfirmActivity a,boolean r,String u){a.super(r,u);activity=a;}
    @Override public void onSuccess(Object t){handleSuccess((String)t);}
    @Override public void onStart(){super.onStart();}
    @Override public void onFailure(Throwable t,int c,String s){super.onFailure(t,c,s);}
    @Override public void handleSuccess(String t){
        super.handleSuccess(t);
        ApiResponse r=new ApiResponse(t);
        // The raw code is compared with 200 rather than passed to isCodeOk, and a null create date
        // changes no preference.
        switch(r.getCode()){
            case 200:
                User u=JSON.parseObject(r.getInfo(),User.class);
                if(u.getCreateDate()!=null){
                    PreferenceHelper.putString3(activity.context,"KEY_USER_CREATEDATE",u.getCreateDate());
                    PreferenceHelper.putBoolean3(activity.context,"KEY_USER_ISUNLOCK_HOME",false);
                }
                break;
            default:
                activity.toast.show(r.getCodeMsg());
                break;
        }
    }
}
