/*
 * Fills the whole mask store from one response. The first info list becomes the selected masks and
 * the second becomes the rare masks, and the adapters refresh with mode 1. Server errors show the
 * server's message, network failures show the generic error toast, and a re-login request reloads
 * the masks.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Mask;
import com.garlara.secret.util.HttpCallback;

import java.util.List;

class MaskStoreLoadCallback extends HttpCallback {
    final MaskStoreActivity activity;

    MaskStoreLoadCallback(MaskStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String content) {
        super.onSuccessResult(response, content);
        List<Mask> selectedMasks = response.parseInfoList(Mask.class);
        List<Mask> rareMasks = response.parseInfo2List(Mask.class);
        // Each list is cleared even when its parsed list is null, so a missing section shows as
        // empty instead of keeping stale items.
        activity.rareMasks.clear();
        if (rareMasks != null) {
            activity.rareMasks.addAll(rareMasks);
        }
        activity.selectedMasks.clear();
        if (selectedMasks != null) {
            activity.selectedMasks.addAll(selectedMasks);
        }
        // The refresh runs after both lists are filled, so the adapters see a consistent pair.
        activity.refreshAdapters(1);
    }

    @Override
    public void onServerError(ApiResponse response, String content) {
        super.onServerError(response, content);
        activity.showToastMessage(response.getCodeMsg());
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        activity.loadMasks();
    }

    @Override
    public void onFailure(Throwable error, int statusCode, String content) {
        super.onFailure(error, statusCode, content);
        activity.showNetworkErrorToast();
    }
}
