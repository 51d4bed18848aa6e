/*
 * Stores the parsed user card in the session. On the first run of the day, it also resets the
 * per-user LOAD_SCHOOL_LIST_ flag to false. A code 700 reply logs in and reloads the profile; a
 * card that fails to parse changes nothing.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.UserCard;
import com.garlara.secret.executor.LuckyPacketApi;

class UserCardCallback extends IlunActivity.UCallBack {
    final FrontActivity activity;

    UserCardCallback(FrontActivity activity, boolean showDialog) {
        activity.super(showDialog);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        handleSuccess((String) o);
    }

    @Override
    public void handleSuccess(String result) {
        super.handleSuccess(result);
        ApiResponse response = new ApiResponse(result);
        if (response.isCodeOk()) {
            UserCard card = response.parseInfo(UserCard.class);
            if (card != null) {
                UserSession.setUserCardAndTouch(card);
                UserSession.getRealName();
                // The flag is reset only when this returns true; for user 42, the key written is
                // LOAD_SCHOOL_LIST_42.
                boolean firstChecked = PreferenceHelper.isFirstTodayAndRecord("LOAD_SCH_FLAG");
                if (firstChecked) {
                    PreferenceHelper.putBoolean2((new StringBuilder("LOAD_SCHOOL_LIST_")).append(UserSession.getCurrentUserId()).toString(), Boolean.valueOf(false));
                }
            }
        } else if (response.isCode700()) {
            (new LuckyPacketApi(activity.hostActivity)).login(new UserCardLoginCallback(this));
        }
    }
}
