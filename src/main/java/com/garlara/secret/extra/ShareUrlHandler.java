/*
 * Handles the server reply to a share-link request made through ShareManager. On success it fills
 * the manager with the returned link and the stored texts and starts the share. On a re-login
 * signal it repeats the request with the same stored values.
 */
package com.garlara.secret.extra;

import com.garlara.framework.base.DialogUtils;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpHandler;

class ShareUrlHandler extends HttpHandler {
    final String shareTitle;
    final String shareContent;
    final String shareImageUrl;
    final ShareManager helper;
    final String shareChannel;

    ShareUrlHandler(ShareManager helper, String shareTitle, String shareContent, String shareImageUrl, String shareChannel) {
        this.helper = helper;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.shareImageUrl = shareImageUrl;
        this.shareChannel = shareChannel;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String responseString) {
        super.onSuccessResult(response, responseString);
        // Skipped when the manager's activity is no longer valid, so no share starts over a closed
        // screen; the setters run before shareLink so that it sees the new link.
        if (DialogUtils.isActivityValid(helper.activity)) {
            String shareUrl = response.getString("shareUrl", response.getInfo());
            helper.setImagePath(shareTitle);
            helper.setTargetUrl(shareUrl);
            helper.setShareTitle(shareContent);
            helper.shareLink(shareImageUrl);
        }
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        helper.requestAid(shareChannel, shareContent, shareTitle, shareImageUrl);
    }
}
