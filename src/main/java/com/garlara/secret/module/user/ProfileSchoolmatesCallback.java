package com.garlara.secret.module.user;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Schoolmate;
import com.garlara.secret.executor.LuckyPacketApi;

import java.util.List;

/**
 * Fills the schoolmate grid with at most 8 entries; code 700 logs in again and then retries.
 */
class ProfileSchoolmatesCallback extends IlunActivity.UCallBack {
    final UserProfileActivity activity;

    ProfileSchoolmatesCallback(UserProfileActivity paramUserProfileActivity, boolean paramBoolean) {
        paramUserProfileActivity.super(paramBoolean);
        this.activity = paramUserProfileActivity;
    }

    @Override
    public void onSuccess(Object paramObject) {
        handleSuccess((String) paramObject);
    }

    @Override
    public void handleSuccess(String paramString) {
        super.handleSuccess(paramString);
        ApiResponse localApiResponse = new ApiResponse(paramString);
        if (localApiResponse.isCodeOk()) {
            // For viewer type 1 the list is cleared, but the views and the adapter are not
            // updated.
            if (this.activity.getViewerType() == 1) {
                this.activity.mates.clear();
                return;
            }
            List<Schoolmate> localList = localApiResponse.parseInfoList(Schoolmate.class);
            if (localList == null)
                return;
            // An empty reply keeps the earlier schoolmates; the hint is shown only if none were
            // loaded before.
            if (!localList.isEmpty()) {
                this.activity.mates.clear();
                // Takes the first 8; for example, 12 results show 8 and 3 show 3.
                for (int i = 0; (i < 8) && (i < localList.size()); i++)
                    this.activity.mates.add(localList.get(i));
                this.activity.show(this.activity.mateShowAllButton, this.activity.mateGrid, this.activity.mateDivider);
                this.activity.hide(this.activity.mateDescView);
                this.activity.mateAdapter.notifyDataSetChanged();
                return;
            }
            if (this.activity.mates.isEmpty()) {
                this.activity.show(this.activity.mateDescView);
                this.activity.hide(this.activity.mateShowAllButton, this.activity.mateGrid, this.activity.mateDivider);
            }
        } else if (localApiResponse.isCode700()) {
            new LuckyPacketApi(this.activity.activity).login(new ProfileSchoolmatesRetryListener(this));
        }
    }
}
