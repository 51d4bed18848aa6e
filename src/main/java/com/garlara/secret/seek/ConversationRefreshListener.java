/*
 * Connects ConversationFragment's pull-to-refresh list to its paging. A pull down restarts from
 * page one, and a pull up asks for the page after startPage.
 */
package com.garlara.secret.seek;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.garlara.framework.util.ImageUtils;

class ConversationRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final ConversationFragment fragment;

    ConversationRefreshListener(ConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
        // startPage and seeks are reset before the load, so page 1 replaces the old rows instead
        // of following them.
        fragment.startPage = 1;
        fragment.seeks.clear();
        fragment.loadPage(1);
    }

    @Override
    public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
        ImageUtils.trackUmengEvent(fragment.context, "Seek_Topic_More");
        // Records the Seek_Topic_More event, then loads startPage + 1. Example: with startPage 2
        // this requests page 3.
        fragment.loadPage(fragment.startPage + 1);
    }
}
