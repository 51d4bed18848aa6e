/*
 * Main-thread handler that calls notifyDataSetChanged on the photo wall's pager adapter for every
 * message it receives, whatever the message's what value is.
 */
package com.garlara.secret;

import android.os.Handler;
import android.os.Message;

/**
 * 刷新Handler
 *
 */
class PhotoWallRefreshHandler extends Handler {
    final PhotoWallShowActivity activity;

    PhotoWallRefreshHandler(PhotoWallShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 100) {
        }
        this.activity.pagerAdapter.notifyDataSetChanged();
    }
}
