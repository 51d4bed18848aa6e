/*
 * Checks the reply to a background exchange. An OK code passes the raw reply to the
 * BackgroundCallback. Code 6014 makes a new FaceCoinExecutor on the owner's activity prompt a
 * recharge.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;

class CoinCheckCallback extends BaseExcutor.UCallBack {
    final BackgroundExcutor owner;
    final BackgroundExcutor.BackgroundCallback callback;

    CoinCheckCallback(BackgroundExcutor owner, boolean showProgress, BackgroundExcutor.BackgroundCallback ilunResponse) {
        owner.super(showProgress);
        this.owner = owner;
        callback = ilunResponse;
    }

    @Override
    public void onSuccess(Object o) {
        this.handleResponse((String) o);

    }

    @Override
    public void handleResponse(String s) {
        super.handleResponse(s);
        ApiResponse response = new ApiResponse(s);
        if (response.isCodeOk()) {
            callback.onResult(s);
        }else if(response.getCode()==6014){
            FaceCoinExecutor executor=new FaceCoinExecutor(owner.activity);
            executor.promptRecharge();

        }
    }
}
