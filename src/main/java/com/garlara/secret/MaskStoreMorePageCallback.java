/*
 * Replaces the grid's masks with the first page returned and updates the empty view. A re-login
 * request reloads the first page, a network failure shows the error toast, and onComplete stops
 * the grid's refresh indicator.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Mask;
import com.garlara.secret.util.HttpCallback;

import java.util.List;

class MaskStoreMorePageCallback extends HttpCallback {
    final MaskStoreMoreActivity activity;

    MaskStoreMorePageCallback(MaskStoreMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String content) {
        super.onSuccessResult(response, content);
        List<Mask> infoList = response.parseInfoList(Mask.class);
        // Clearing before adding means a pull-down shows only fresh results, while the append
        // callback keeps earlier pages.
        activity.masks.clear();
        activity.masks.addAll(infoList);
        activity.updateEmptyView();
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        activity.loadFirstPage();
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
