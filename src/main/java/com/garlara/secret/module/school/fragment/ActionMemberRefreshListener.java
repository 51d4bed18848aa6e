/*
 * Reloads members on pull-to-refresh and passes the keyword currently typed in the search box, so
 * a refresh keeps the active filter instead of resetting it.
 */
package com.garlara.secret.module.school.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ActionMemberRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final ActionMemberFragment fragment;

    ActionMemberRefreshListener(ActionMemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.requestMembers(fragment.keywordInput.getText().toString());
    }
}
