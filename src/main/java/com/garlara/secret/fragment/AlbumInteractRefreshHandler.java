/*
 * Ends the album fragment's pull-to-refresh animation for any message, whatever its what code,
 * after the base Handler step, which does nothing itself.
 */
package com.garlara.secret.fragment;

import android.os.Handler;
import android.os.Message;

class AlbumInteractRefreshHandler extends Handler {

    final AlbumInteractFragment fragment;

    AlbumInteractRefreshHandler(AlbumInteractFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        fragment.refreshView.onRefreshComplete();
    }

}
