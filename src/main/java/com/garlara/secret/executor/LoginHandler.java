/*
 * Completes sign-in after a profile submission succeeds. It saves the phone number and password as
 * login info and parses the returned User. It records the first-visit time, marks the session as a
 * new account just registered, and logs in through AccountExecutor and LuckyPacketApi before
 * notifying the listener. On re-login it resubmits the whole profile.
 */
package com.garlara.secret.executor;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.garlara.framework.base.RequestParams;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Login;
import com.garlara.secret.entity.User;
import com.garlara.secret.util.HttpHandler;

final class LoginHandler extends HttpHandler {
    final RequestParams params;
    final String password;
    final Activity activity;
    final BaseExcutor.ResultCallback listener;

    LoginHandler(RequestParams params, String password, Activity activity, BaseExcutor.ResultCallback listener) {
        this.params = params;
        this.password = password;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String error) {
        super.onSuccessResult(response, error);
        Login login = new Login();
        // The phone number comes from the request parameters, not the response, and is also set on
        // the parsed user.
        String phoneNumber = params.getValue("phoneNumber");
        login.setLoginname(phoneNumber);
        login.setPassword(password);
        UserSession.saveLoginInfo(activity, login);
        User user = JSON.parseObject(response.getInfo(), User.class);
        AccountExecutor.saveFirstVisitTime(user.getCurrentTime());
        // Both flags are set before loginWithPlatformUser runs, so anything it reads from
        // UserSession already sees them.
        UserSession.isLoginAfterRegister = true;
        UserSession.isNewAccount = true;
        user.setPhoneNumber(phoneNumber);
        // Null is passed as the callback to both logins, so only this handler's listener reports
        // the outcome.
        new AccountExecutor(activity).loginWithPlatformUser(user, null);
        new LuckyPacketApi(activity).login(null);
        if (listener != null)
            listener.onResult(response);
    }

    @Override
    public void onReLogin(){
        super.onReLogin();
        RegistrationHelper.submitProfileWithImage(activity,params,password,listener);
    }
}
