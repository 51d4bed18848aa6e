/*
 * Listens for the end of a share from the detail screen and, if the share succeeded, reports the
 * platform used through the activity.
 */
package com.garlara.secret.module.gossip;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class GossipDetailShareListener implements SocializeListeners.SnsPostListener {

    final GossipDetailActivity activity;

    GossipDetailShareListener(GossipDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, SocializeEntity socializeEntity) {
        // The listener removes itself first, so one share produces at most one report.
        activity.shareHelper.getShareService().unregisterListener(this);
        // Only status 200 counts as a successful share; other codes are ignored.
        if (i == 200) {
            activity.reportSharePlatform(share_media);
        }
    }

}
