/*
 * Toggles the like on a topic comment. With no network it calls the adapter's internetError;
 * otherwise it flips the local state, redraws the list and sends the new like value to the server.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.framework.util.NetworkUtils;
import com.garlara.secret.entity.TopicLog;
import com.garlara.secret.executor.TopicExecutor;

class TopicLikeClickListener implements View.OnClickListener {
    final TopicLogAdapter adapter;
    final TopicLog commentDto;

    TopicLikeClickListener(TopicLogAdapter adapter, TopicLog commentDto) {
        this.adapter = adapter;
        this.commentDto = commentDto;
    }

    @Override
    public void onClick(View view) {
        if (!NetworkUtils.isNetworkAvailable(adapter.context)) {
            adapter.internetError();
        } else {
            commentDto.toggleSupport();
            adapter.notifyDataSetChanged();
            // The comment id is sent as a string together with the already-toggled like value, and
            // no callback is passed.
            TopicExecutor.supportTopicComment(commentDto.getCommentId() + "", commentDto.getLike(), null);// 支持或取消支持
        }
    }
}
