/*
 * Appends a loaded page of hotspots to the end of the main list and records the offset returned
 * with it. The pull indicator is stopped on both success and failure.
 */
package com.garlara.secret;

import com.garlara.secret.entity.Hotspot;
import com.garlara.secret.executor.HotspotExecutor;

import java.util.List;

class HotspotMainLoadCallBack implements HotspotExecutor.HotspotLoadListener {
    final HotspotMainActivity activity;

    HotspotMainLoadCallBack(HotspotMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(List<Hotspot> hotspotList, int offset) {
        activity.refreshList.onRefreshComplete();
        // A null or empty page leaves the offset and the list unchanged.
        if (hotspotList != null && hotspotList.size() > 0) {
            activity.offset = offset;
            activity.hotspots.addAll(hotspotList);
            activity.hotspotAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadFailed() {
        activity.refreshList.onRefreshComplete();
    }
}
