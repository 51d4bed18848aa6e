/*
 * Appends the next page of masks to the grid's list and updates the empty view. A re-login request
 * loads the next page again, a network failure shows the error toast, and onComplete stops the
 * grid's refresh indicator.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Mask;
import com.garlara.secret.util.HttpCallback;

import java.util.List;

class MaskStoreMoreAppendCallback extends HttpCallback {
    final MaskStoreMoreActivity activity;

    MaskStoreMoreAppendCallback(MaskStoreMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String content) {
        super.onSuccessResult(response, content);
        List<Mask> infoList = response.parseInfoList(Mask.class);
        // Adding without clearing keeps earlier pages in place.
        activity.masks.addAll(infoList);
        activity.updateEmptyView();
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        activity.loadNextPage();
    }

    @Override
    public void onFailure(Throwable error, int statusCode, String content) {
        super.onFailure(error, statusCode, content);
        activity.showNetworkErrorToast();
    }

    @Override
    public void onComplete() {
        super.onComplete();
        activity.gridView.onRefreshComplete();
    }
}
