/*
 * Loads the user card for UserCardActivity. It logs the raw reply, and on an OK code parses the
 * card into userCard and binds it to the screen.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.UserCard;

 class UserCardLoadCallback extends IlunActivity.UCallBack {
    final UserCardActivity activity;

    UserCardLoadCallback(UserCardActivity activity, boolean loadingHint){
        activity.super(loadingHint);
        this.activity = activity;
    }


    @Override
    public void onSuccess(Object t) {
        handleSuccess((String) t);
    }

    @Override
    public void handleSuccess(String strMsg) {
        super.handleSuccess(strMsg);
        this.activity.logMessage("get_userCard " + strMsg);
        ApiResponse response = new ApiResponse(strMsg);
        if (response.isCodeOk()) {
            // userCard is stored on the activity before binding, because other callbacks such as
            // NameFocusListener read it from there.
            this.activity.userCard = response.parseInfo(UserCard.class);
            this.activity.bindUserCard(this.activity.userCard);
        }
    }

}
