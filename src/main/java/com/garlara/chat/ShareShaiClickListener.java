/*
 * Shares a single shai result: the show URL is built from the result's instance id, and the share
 * text is a fixed sentence followed by the result's comment.
 */
package com.garlara.chat;

import android.view.View;

import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.entity.ShaiResult;
import com.garlara.secret.extra.ShareManager;

class ShareShaiClickListener implements View.OnClickListener {

    final ShaiResult result;
    final ChatSidePanel owner;

    ShareShaiClickListener(ChatSidePanel owner, ShaiResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        String url = ApiUrls.getUserShowUrl(result.getInstanceId());
        ShareManager shareMgr = new ShareManager(owner.activity,
                url);
        // The title and text match ShareDuobuClickListener; only the source of the URL differs.
        shareMgr.setShareTitle("来看看我和Ta的匹配度");
        shareMgr.shareText("碉堡了！我遇到的Ta和我匹配度简直是"
                + result.getComment());
    }

}
