/*
 * Receives newer hotspots and puts them at the top of the main list. It records the returned
 * offset as scrollCount and toggles the home screen's search red point.
 */
package com.garlara.secret;

import com.garlara.secret.entity.Hotspot;
import com.garlara.secret.executor.HotspotExecutor;

import java.util.Date;
import java.util.List;

class HotspotMainSearchLoadCallBack implements HotspotExecutor.HotspotLoadListener {
    final HotspotMainActivity activity;
    final Date date;

    HotspotMainSearchLoadCallBack(HotspotMainActivity activity, Date date) {
        this.activity = activity;
        this.date = date;
    }

    @Override
    public void onLoaded(List<Hotspot> hotspotList, int offset) {
        activity.refreshList.onRefreshComplete();
        if (hotspotList != null && hotspotList.size() > 0) {
            activity.scrollCount = offset;
            // The red point is shown only when a date was given and results arrived. An empty
            // result hides it whatever the date.
            if (this.date != null && activity.homeActivity != null) {
                activity.homeActivity.showSearchRedPoint(true);
            }
            // Inserting at index 0 puts the newer items before the existing ones.
            activity.hotspots.addAll(0, hotspotList);
            activity.hotspotAdapter.notifyDataSetChanged();
        } else {
            if (activity.homeActivity != null) {
                activity.homeActivity.showSearchRedPoint(false);
            }
        }
    }

    @Override
    public void onLoadFailed() {
        activity.refreshList.onRefreshComplete();
    }
}
