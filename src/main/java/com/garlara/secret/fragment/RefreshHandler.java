/*
 * Main-thread handler that ends a pull refresh: message 0 completes refreshListView and message 1
 * completes pullRefreshList, so callers can end the spinner by posting, even with a delay.
 */
package com.garlara.secret.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * 刷新Handler - 处理下拉刷新完成消息
 */
class RefreshHandler extends Handler {

    final ChatFragment fragment;

    RefreshHandler(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                fragment.refreshListView.onRefreshComplete();
                break;
            case 1:
                fragment.pullRefreshList.onRefreshComplete();
                break;
            default:
                break;
        }
    }
}
