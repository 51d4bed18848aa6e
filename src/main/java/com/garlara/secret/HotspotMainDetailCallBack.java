/*
 * Fetches a full hotspot record. When the reply has an ok code and parses, it opens
 * HotspotDetailActivity with that hotspot for a result under request code 100.
 */
package com.garlara.secret;

import android.content.Intent;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Hotspot;

import net.tsz.afinal.http.AjaxCallBack;

class HotspotMainDetailCallBack extends AjaxCallBack {
    final HotspotMainActivity activity;

    HotspotMainDetailCallBack(HotspotMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        String content = (String) object;

        handleHotspotFetched(content);
    }

    public void handleHotspotFetched(String content) {
        super.onSuccess(content);
        ApiResponse result = new ApiResponse(content);
        if (result.isCodeOk()) {
            Hotspot hotspot = result
                    .parseInfo(Hotspot.class);
            // A failed code or a reply with no hotspot opens nothing.
            if (hotspot != null) {
                Intent intent = new Intent(
                        activity,
                        HotspotDetailActivity.class);
                intent.putExtra("hotspot", hotspot);
                // The detail screen is started for a result so that the updated hotspot it
                // returns, such as the view count, comes back to this activity.
                activity.startActivityForResult(intent,
                        100);
            }
        }
    }
}
