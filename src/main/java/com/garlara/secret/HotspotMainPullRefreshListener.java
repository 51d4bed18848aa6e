/*
 * Routes pull gestures on the main list. Pulling down asks for hotspots from the newest item's
 * online date, and pulling up asks for more from the oldest item's date. While loading is set, as
 * during a search, pulling up fetches the next search page instead.
 */
package com.garlara.secret;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.garlara.secret.entity.Hotspot;

import java.util.Date;

class HotspotMainPullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final HotspotMainActivity activity;


    HotspotMainPullRefreshListener(HotspotMainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        // With a load in progress or no items to anchor on, the indicator is simply stopped.
        if (!activity.loading && activity.hotspots != null
                && activity.hotspots.size() > 0) {
            Date date = activity.hotspots
                    .get(0).getOnlineDate();
            activity.loadMoreHotspots(date, 1);
        } else {
            refreshView.onRefreshComplete();
        }
    }

    @Override
    public void onPullUpToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        if (!activity.loading) {
            // An empty list passes a null date to loadHotspots.
            Date date = (activity.hotspots != null && activity.hotspots.size() > 0) ? activity.hotspots
                    .get(activity.hotspots.size() - 1)
                    .getOnlineDate() : null;
            activity.loadHotspots(date, 1);
        } else {
            // In the loading state, only a non-empty keyword advances the page and repeats the
            // search.
            if (activity.keyword != null
                    && activity.keyword.length() > 0) {
                activity.page++;
                activity.searchHotspots(activity.keyword);
            }
        }
    }
}
