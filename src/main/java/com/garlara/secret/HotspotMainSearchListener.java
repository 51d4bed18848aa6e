/*
 * Switches the main screen between search and normal modes as the search text changes. Non-empty
 * text sets loading, resets paging, points the list at a fresh adapter over pendingHotspots and
 * runs the search. Empty or null text clears loading and reloads hotspots through
 * LoadHotspotsTask.
 */
package com.garlara.secret;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.adapter.HotspotListAdapter;
import com.garlara.secret.friend.CusSearchBox;

class HotspotMainSearchListener implements CusSearchBox.SearchTextCallback {
    final HotspotMainActivity activity;

    HotspotMainSearchListener(HotspotMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearchText(String text) {
        if (text != null && text.length() > 0) {
            activity.loading = true;
            activity.pendingHotspots.clear();
            activity.page = 1;
            activity.keyword = text;
            // A new adapter is built for each search, so the list shows pendingHotspots rather
            // than the normal hotspots list.
            activity.hotspotAdapter = new HotspotListAdapter(
                    activity, activity.pendingHotspots);
            activity.listView
                    .setAdapter(activity.hotspotAdapter);
            activity.searchHotspots(text);
            ImageUtils.trackUmengEvent(activity.context, "Me_Hotnews_Search");
        } else {
            activity.loading = false;
            activity.new LoadHotspotsTask().execute();
        }
    }
}
