/*
 * Re-sends a TopicExecutor.supportComment request when the HTTP layer reports that the user had to
 * log in again.
 */
package com.garlara.secret.executor;

import com.garlara.secret.util.HttpCallback;

class SupportRetryCallback extends HttpCallback {

    final TopicExecutor owner;
    final String thumbUrl;
    final int isSupport;
    final long cid;
    final int supportType;

    SupportRetryCallback(TopicExecutor owner,
            String thumbUrl, int isSupport,
            long cid, int supportType) {
        this.owner = owner;
        this.thumbUrl = thumbUrl;
        this.isSupport = isSupport;
        this.cid = cid;
        this.supportType = supportType;
    }

    @Override
    public void onReLogin() {
        // After the base re-login handling, the same four arguments are sent again. That creates a
        // new callback of this type, so each later re-login repeats the request.
        super.onReLogin();
        owner.supportComment(thumbUrl, isSupport,
                cid, supportType);
    }
}
