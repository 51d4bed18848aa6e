package com.garlara.secret.fragment;

import android.widget.AbsListView;

/**
 * Passes the comment list's scrolling to the hotspot screen, which moves the shared header. The
 * comment list is page 1 of that screen's pager.
 */
class HotspotCommentScrollListener implements AbsListView.OnScrollListener {

    private static final int PAGE_POSITION = 1;

    final HotspotCommentFragment fragment;

    HotspotCommentScrollListener(HotspotCommentFragment fragment) {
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
