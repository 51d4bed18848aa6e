/*
 * On an OK response to the level action, disables the commit button, greys its background and
 * relabels it by the level's image tag; a non-OK response changes nothing.
 */
package com.garlara.secret;

import android.graphics.Color;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;

class LevelWebCallBack extends IlunActivity.UCallBack {
    final LevelWebActivity activity;

    LevelWebCallBack(LevelWebActivity activity, boolean showProgressDialog) {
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
            activity.commitButton.setEnabled(false);
            // Tags 0 and 2 get their own labels; any other tag keeps the current text while the
            // button is still disabled and greyed.
            if (activity.levelInfo.getImgTag() == 0)
                activity.commitButton.setText("已知道");
            else if (activity.levelInfo.getImgTag() == 2)
                activity.commitButton.setText("已领取");
            activity.commitButton.setBackgroundColor(Color.parseColor("#a5a5a5"));
        }
    }
}
