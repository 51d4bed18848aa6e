/*
 * Ends the pull-to-refresh state of an AlbumCommentActivity for any message it receives, whatever
 * its code or payload.
 */
package com.garlara.secret;

import android.os.Handler;
import android.os.Message;

class AlbumCommentRefreshHandler extends Handler {
    final AlbumCommentActivity activity;

    AlbumCommentRefreshHandler(AlbumCommentActivity albumCommentActivity) {
        // The no-argument Handler constructor binds to the Looper of the creating thread, so
        // messages are handled on that thread.
        super();
        activity = albumCommentActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        activity.refreshView.onRefreshComplete();
    }
}
