/*
 * Shares a duobu result: a show URL is built from the stored position, and a fixed title is shared
 * with a text that ends in the result's comment.
 */
package com.garlara.chat;

import android.view.View;

import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.entity.DuobuShaiResult;
import com.garlara.secret.extra.ShareManager;

class ShareDuobuClickListener implements View.OnClickListener {

    final ChatSidePanel owner;
    final int position;
    final DuobuShaiResult result;

    ShareDuobuClickListener(ChatSidePanel owner, int position,
            DuobuShaiResult result) {
        this.owner = owner;
        this.position = position;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        // The URL comes from position rather than from the result, while ShareShaiClickListener
        // builds it from the instance id.
        String url = ApiUrls.getUserShowUrl(position);
        ShareManager shareMgr = new ShareManager(owner.activity, url);
        shareMgr.setShareTitle("来看看我和Ta的匹配度");
        shareMgr.shareText("碉堡了！我遇到的Ta和我匹配度简直是"
                + result.getComment());
    }

}
