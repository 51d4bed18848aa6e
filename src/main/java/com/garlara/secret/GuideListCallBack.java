/*
 * Handles the guide-list reply for NewUserGuideActivity. After the base handler runs, the reply is
 * parsed into NewUserGuide items. If the code is OK and isCorrect accepts the list, the activity's
 * guides are replaced and its adapter is told to redraw.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.NewUserGuide;

import java.util.List;

class GuideListCallBack extends IlunActivity.UCallBack {
    final NewUserGuideActivity activity;

    GuideListCallBack(NewUserGuideActivity ctx, boolean dialog) {
        // UCallBack is an inner class of IlunActivity, so the activity is given as the enclosing
        // instance.
        ctx.super(dialog);
        this.activity = ctx;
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
            List users = resp.parseInfoList(NewUserGuide.class);
            if (activity.isCorrect(users)) {
                // Clearing first replaces the old entries instead of adding to them. A rejected
                // list leaves the old guides shown.
                activity.guides.clear();
                activity.guides.addAll(users);
                activity.guideAdapter.notifyDataSetChanged();
            }
        }
    }
}
