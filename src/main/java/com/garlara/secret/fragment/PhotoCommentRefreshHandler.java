/*
 * Ends the photo comment list's pull-to-refresh animation on any message, after the default
 * Handler step, which ignores the message.
 */
package com.garlara.secret.fragment;

import android.os.Handler;
import android.os.Message;

class PhotoCommentRefreshHandler extends Handler {

    final PhotoCommentFragment fragment;

    PhotoCommentRefreshHandler(PhotoCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        fragment.refreshView.onRefreshComplete();
    }

}
