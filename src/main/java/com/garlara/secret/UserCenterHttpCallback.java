/*
 * Receives user dynamic data for UserCenterActivity. On success it keeps the parsed data if
 * present and redraws it. After a re-login it requests the data again.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.UserDynamic;
import com.garlara.secret.util.HttpCallback;

class UserCenterHttpCallback extends HttpCallback {
    final UserCenterActivity activity;

    UserCenterHttpCallback(UserCenterActivity activity){
        this.activity = activity;
    }


    @Override
    public void onSuccessResult(ApiResponse apiResponse, String infoName) {
        super.onSuccessResult(apiResponse, infoName);
        UserDynamic userDynamic = apiResponse.parseInfo(UserDynamic.class);
        // If parsing returns null, the earlier data is kept, and showUserDynamic still runs with
        // it.
        if (userDynamic != null) {
            this.activity.userDynamic = userDynamic;
        }
        this.activity.showUserDynamic();
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        this.activity.loadUserDynamic();
    }
}
