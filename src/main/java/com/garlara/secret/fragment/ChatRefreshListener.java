/*
 * Each pull-to-refresh gesture on the chat ListView simply calls the fragment's
 * filterVisibleChats.
 */
package com.garlara.secret.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ChatRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final ChatFragment fragment;

    ChatRefreshListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.filterVisibleChats();
    }
}
