/*
 * Opens the tapped hotspot from the main list. While loading is set it reads the search results,
 * otherwise the normal list. Video items are downloaded first, and other items go straight to the
 * detail loader.
 */
package com.garlara.secret;

import android.view.View;
import android.widget.AdapterView;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.entity.Hotspot;

import java.util.List;

class HotspotMainItemClickListener implements AdapterView.OnItemClickListener {
    final HotspotMainActivity activity;

    HotspotMainItemClickListener(HotspotMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // List positions are shifted by one, so row 1 maps to list index 0.
        int index = position - 1;
        List<Hotspot> hotspotList = activity.hotspots;
        if (activity.loading) {
            hotspotList = activity.pendingHotspots;
        }
        if (hotspotList != null
                && hotspotList.size() > index) {
            Hotspot hotspot = hotspotList.get(index);
            // hasMore is cleared before either kind of item is opened.
            activity.hasMore = false;
            if (hotspot.getContentType() == 1) {
                activity.downloadVideo(hotspot);
            } else {
                // The event name is passed to ImageUtils before the detail load starts.
                ImageUtils.trackUmengEvent(activity.context,
                        "Me_Hotnews_Detail");
                activity.loadDetailByHotspot(hotspot);
            }
        }

    }
}
