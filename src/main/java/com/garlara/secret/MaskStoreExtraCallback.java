/*
 * Appends a further page of selected masks to the store and refreshes the adapters with mode 2. A
 * null or empty page instead clears hasMoreSelected. A network failure shows the activity's error
 * toast.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Mask;
import com.garlara.secret.util.HttpCallback;

import java.util.List;

class MaskStoreExtraCallback extends HttpCallback {
    final MaskStoreActivity activity;

    MaskStoreExtraCallback(MaskStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String content) {
        super.onSuccessResult(response, content);
        List<Mask> masks = response.parseInfoList(Mask.class);
        // A null list and an empty list are treated alike, so either one ends the selected paging
        // state without touching the adapters.
        if (masks != null && !masks.isEmpty()) {
            activity.selectedMasks.addAll(masks);
            activity.refreshAdapters(2);
        } else {
            activity.hasMoreSelected = false;
        }
    }

    @Override
    public void onFailure(Throwable error, int statusCode, String content) {
        super.onFailure(error, statusCode, content);
        activity.showNetworkErrorToast();
    }
}
