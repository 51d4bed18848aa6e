package com.garlara.secret.module.school.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CommentRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final ActionCommentFragment fragment;

    CommentRefreshListener(ActionCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Pulling to refresh reloads the comments.
        fragment.loadComments();
    }
}
