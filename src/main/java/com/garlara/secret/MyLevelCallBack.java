/*
 * Parses the level info from an OK response and has the activity display it. onSuccess first casts
 * the raw result to a String.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.LevelInfo;

class MyLevelCallBack extends IlunActivity.UCallBack {
    final MyLevelActivity activity;

    MyLevelCallBack(MyLevelActivity activity, boolean showProgressDialog) {
        activity.super(showProgressDialog);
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
            // 返回等级
            LevelInfo levelInfo = response.parseInfo(LevelInfo.class);
            // A non-OK code or a null LevelInfo leaves the screen unchanged and shows no message.
            if (levelInfo != null) {
                activity.showLevel(levelInfo);
            }
        }
    }
}
