/*
 * Appends the parsed recommended schoolmates to the front activity's list and shows the
 * recommendation layout with a refreshed adapter. An empty or missing list leaves the layout as it
 * was. A code 700 reply logs in and reloads.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Schoolmate;
import com.garlara.secret.executor.LuckyPacketApi;

import java.util.List;

class SchoolmateListCallback extends IlunActivity.UCallBack {
    final FrontActivity activity;

    SchoolmateListCallback(FrontActivity activity, boolean showDialog) {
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
            List matesList = response.parseInfoList(Schoolmate.class);
            if (matesList != null && !matesList.isEmpty()) {
                // Appends rather than replaces, so a second load adds to the rows already shown.
                this.activity.schoolmates.addAll(matesList);
                if (this.activity.schoolmates.size() > 0) {
                    this.activity.show(this.activity.mateRecommendLayout);
                    this.activity.recommendMateAdapter.notifyDataSetChanged();
                } else {
                    this.activity.hide(this.activity.mateRecommendLayout);
                }
            }
            // Runs for any OK reply, whether the list was empty or not.
            this.activity.updateEmptyState();
        } else if (response.isCode700()) {
            (new LuckyPacketApi(this.activity.hostActivity)).login(new SchoolmateLoginCallback(this));
        }
    }
}
