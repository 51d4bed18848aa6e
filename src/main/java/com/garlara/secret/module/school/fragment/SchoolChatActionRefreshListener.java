/*
 * Pages the activity list: pulling down reloads page 1, and pulling up requests whichever page the
 * fragment's startPage currently holds.
 */
package com.garlara.secret.module.school.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SchoolChatActionRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final SchoolChatActionFragment fragment;

    SchoolChatActionRefreshListener(SchoolChatActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadPage(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadPage(fragment.startPage);
    }
}
