/*
 * Handles a search reply for the main screen. It stops the pull indicator and, on an ok code,
 * replaces pendingHotspots, the list the search adapter was built over, with the parsed hotspots,
 * then refreshes the adapter.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.util.CollectionUtils;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Hotspot;

import java.util.List;

class HotspotMainRefreshCallBack extends IlunActivity.UCallBack {
    final HotspotMainActivity activity;

    HotspotMainRefreshCallBack(HotspotMainActivity activity, boolean cancellable) {
        activity.super(cancellable);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        String content = (String) object;

        handleSuccess(content);
    }

    @Override
    public void handleSuccess(String content) {
        super.handleSuccess(content);
        // The indicator stops before the code check, so a failed code also ends the refresh.
        activity.refreshList.onRefreshComplete();
        ApiResponse response = new ApiResponse(content);
        if (response.isCodeOk()) {
            List<Hotspot> hotspotList = response.parseInfoList(Hotspot.class);
            // The list is cleared and refilled in place, so the list object handed to the adapter
            // stays the same.
            activity.pendingHotspots.clear();
            CollectionUtils.addAll(activity.pendingHotspots, hotspotList);
            activity.hotspotAdapter.notifyDataSetChanged();
        }
    }
}
