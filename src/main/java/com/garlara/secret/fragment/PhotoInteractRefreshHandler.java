/*
 * Ends the photo interaction grid's pull-to-refresh animation whenever any message is handled,
 * whatever it carries.
 */
package com.garlara.secret.fragment;

import android.os.Handler;
import android.os.Message;

class PhotoInteractRefreshHandler extends Handler {

    final PhotoInteractFragment fragment;

    PhotoInteractRefreshHandler(PhotoInteractFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        fragment.refreshGridView.onRefreshComplete();
    }

}
