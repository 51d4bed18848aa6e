/*
 * Opens PermissionActivity once the server reports the user's level, then closes
 * NewUserSelectActivity2. The relation code given at construction is matched against the
 * activity's type fields and turned into a relationType extra. Family, color and brother relations
 * also need a minimum level. Below that level, a warning toast is shown and nothing else happens.
 */
package com.garlara.secret;

import android.content.Intent;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.LevelInfo;

/**
 * Callback for level permission check
 */
class LevelCheckCallBack extends IlunActivity.UCallBack {
    final NewUserSelectActivity2 activity;
    final int relationCode;

    LevelCheckCallBack(NewUserSelectActivity2 ctx, boolean dialog, int code) {
        ctx.super(dialog);
        this.activity = ctx;
        this.relationCode = code;
    }

    @Override
    public void onSuccess(Object response) {
        handleSuccess((String) response);
    }

    @Override
    public void handleSuccess(String response) {
        super.handleSuccess(response);
        ApiResponse resp = new ApiResponse(response);
        if (resp.isCodeOk()) {
            LevelInfo levelInfo = resp.parseInfo(LevelInfo.class);
            // A non-OK code or a null LevelInfo ends here without any message or navigation.
            if (levelInfo != null) {
                int level = levelInfo.getUserLevel();
                Intent permIntent = new Intent(activity, PermissionActivity.class);
                // Mapping: friend 5, couple 1, family 2, color 4, brother 3. A code that matches
                // none of these adds no relationType but still navigates.
                if (relationCode == activity.typeFriend) {
                    permIntent.putExtra("relationType", 5);
                } else if (relationCode == activity.typeCouple) {
                    permIntent.putExtra("relationType", 1);
                } else if (relationCode == activity.typeFamily) {
                    // Example: a level-2 user choosing family fails (2 < 3) and stays on the
                    // screen. A level-3 user passes. Color needs 5 and brother needs 6.
                    if (level < 3) {
                        activity.showWarningToast("个人等级不够", "3级以上才能开启这个亲密关系");
                        return;
                    }
                    permIntent.putExtra("relationType", 2);
                } else if (relationCode == activity.typeColor) {
                    if (level < 5) {
                        activity.showWarningToast("个人等级不够", "5级以上才能开启这个亲密关系");
                        return;
                    }
                    permIntent.putExtra("relationType", 4);
                } else if (relationCode == activity.typeBrother) {
                    if (level < 6) {
                        activity.showWarningToast("个人等级不够", "6级以上才能开启这个亲密关系");
                        return;
                    }
                    permIntent.putExtra("relationType", 3);
                }
                // Every path that reaches here sends statusType 6 and passes the activity's
                // first-launch flag on as ifFirst.
                permIntent.putExtra("statusType", 6);
                permIntent.putExtra("ifFirst", activity.firstLaunch);
                activity.startActivity(permIntent);
                // The select screen is finished right after the new screen starts, so it leaves
                // the back stack.
                activity.finish();
            }
        }
    }
}
