package com.garlara.secret.fragment;

import android.widget.AbsListView;

/**
 * Passes the conversation list's scrolling to the hotspot screen, which moves the shared header. The
 * conversation list is page 0 of that screen's pager.
 */
class HotspotConversationOldScrollListener implements AbsListView.OnScrollListener {

    private static final int PAGE_POSITION = 0;

    final HotspotConversationFragmentOld fragment;

    HotspotConversationOldScrollListener(HotspotConversationFragmentOld fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (fragment.callback != null) {
            fragment.callback.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount, PAGE_POSITION);
        }
    }
}
