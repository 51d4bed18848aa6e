/*
 * Opens PermissionActivity for the chosen relation when the relation query succeeds, then closes
 * NewUserSelectActivity2. Any other code shows a warning toast with the server's message. The
 * code-to-relationType mapping is the same as in LevelCheckCallBack, but there is no level
 * requirement.
 */
package com.garlara.secret;

import android.content.Intent;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

/**
 * Callback for relation queries
 */
class RelationTypeCallBack implements BaseExcutor.StringResultCallback {
    final NewUserSelectActivity2 activity;
    final int relationCode;

    RelationTypeCallBack(NewUserSelectActivity2 ctx, int code) {
        this.activity = ctx;
        this.relationCode = code;
    }

    @Override
    public void onStringResult(String response) {
        ApiResponse resp = new ApiResponse(response);
        if (resp.isCodeOk()) {
            Intent permIntent = new Intent(activity, PermissionActivity.class);
            // Example: the family type sends relationType 2. A code matching none of the five
            // types sends no relationType but still navigates.
            if (relationCode == activity.typeFriend) {
                permIntent.putExtra("relationType", 5);
            } else if (relationCode == activity.typeCouple) {
                permIntent.putExtra("relationType", 1);
            } else if (relationCode == activity.typeFamily) {
                permIntent.putExtra("relationType", 2);
            } else if (relationCode == activity.typeColor) {
                permIntent.putExtra("relationType", 4);
            } else if (relationCode == activity.typeBrother) {
                permIntent.putExtra("relationType", 3);
            }
            // statusType 6 and the first-launch flag are sent on every successful path.
            permIntent.putExtra("statusType", 6);
            permIntent.putExtra("ifFirst", activity.firstLaunch);
            activity.startActivity(permIntent);
            activity.finish();
        } else {
            // The server's code message is shown unchanged, with Warning as the title.
            activity.showWarningToast("Warning", resp.getCodeMsg());
        }
    }
}
