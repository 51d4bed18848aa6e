/*
 * Fills the profile's schoolmate grid from an OK response, keeping at most eight entries and
 * switching between the grid and its placeholder description; a 700 response logs in and retries
 * through fetchRecommendUsers.
 */
package com.garlara.secret.module.user;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Schoolmate;
import com.garlara.secret.executor.LuckyPacketApi;

import java.util.List;

class ProfileSchoolmatesCallback extends IlunActivity.UCallBack {
    final UserProfileActivity activity;

    ProfileSchoolmatesCallback(UserProfileActivity activity, boolean showDialog) {
        activity.super(showDialog);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        handleSuccess((String) result);
    }

    @Override
    public void handleSuccess(String result) {
        super.handleSuccess(result);
        ApiResponse response = new ApiResponse(result);
        if (response.isCodeOk()) {
            // Viewer type 1 empties mates and stops, without notifying the adapter or changing any
            // visibility.
            if (this.activity.getViewerType() == 1) {
                this.activity.mates.clear();
                return;
            }
            List<Schoolmate> schoolmates = response.parseInfoList(Schoolmate.class);
            // A null list leaves mates and the views exactly as they were.
            if (schoolmates == null)
                return;
            if (!schoolmates.isEmpty()) {
                this.activity.mates.clear();
                // Copies at most the first eight, so 12 results show 8 and 3 results show 3.
                for (int i = 0; (i < 8) && (i < schoolmates.size()); i++)
                    this.activity.mates.add(schoolmates.get(i));
                this.activity.show(this.activity.mateShowAllButton, this.activity.mateGrid, this.activity.mateDivider);
                this.activity.hide(this.activity.mateDescView);
                this.activity.mateAdapter.notifyDataSetChanged();
                return;
            }
            // An empty result switches to the description only when mates is already empty;
            // otherwise the earlier entries stay on screen.
            if (this.activity.mates.isEmpty()) {
                this.activity.show(this.activity.mateDescView);
                this.activity.hide(this.activity.mateShowAllButton, this.activity.mateGrid, this.activity.mateDivider);
            }
        } else if (response.isCode700()) {
            new LuckyPacketApi(this.activity.activity).login(new ProfileSchoolmatesRetryListener(this));
        }
    }
}
