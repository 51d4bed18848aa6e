/*
 * Handler that answers every message, whatever its what code, by telling the fragment's
 * refreshView that refreshing is complete.
 */
package com.garlara.secret.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * Our handler for processing refresh album events.
 */
class AlbumRefreshHandler extends Handler {
    final AlbumContentFragment fragment;

    AlbumRefreshHandler(AlbumContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        fragment.refreshView.onRefreshComplete();
    }
}
