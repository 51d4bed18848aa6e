/*
 * Loads the treasure chest list for TreasureChestActivity. Both success and failure end the
 * pull-to-refresh. An OK reply with at least one chest replaces the list and redraws the adapter.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.TreasureChest;

import java.util.List;

 class TreasureChestCallback extends IlunActivity.UCallBack {
    final TreasureChestActivity activity;

    TreasureChestCallback(TreasureChestActivity activity, boolean loadingHint){
        activity.super(loadingHint);
        this.activity = activity;
    }


    @Override
    public void onSuccess(Object t) {
        handleSuccess((String) t);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        // The refresh is ended before the base failure handling runs, so the pull list does not
        // stay in its refreshing state.
        this.activity.pullListView.onRefreshComplete();
        super.onFailure(t, errorNo, strMsg);
    }

    @Override
    public void handleSuccess(String strMsg) {
        super.handleSuccess(strMsg);
        this.activity.pullListView.onRefreshComplete();
        ApiResponse response = new ApiResponse(strMsg);
        if (response.isCodeOk()) {
            List<TreasureChest> tcs = response.parseInfoList(TreasureChest.class);
            // An empty or missing list keeps the chests already shown instead of clearing them.
            if (tcs != null && tcs.size() > 0) {
                this.activity.treasureChests.clear();
                this.activity.treasureChests.addAll(tcs);
                this.activity.adapter.notifyDataSetChanged();
            }
        }
    }

}
