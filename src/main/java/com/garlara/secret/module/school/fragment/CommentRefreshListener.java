package com.garlara.secret.module.school.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CommentRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final ActionCommentFragment fragment;

    CommentRefreshListener(ActionCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Pulling loads the page startPage points at: the next one once a page has come in.
        fragment.loadComments();
    }
}
