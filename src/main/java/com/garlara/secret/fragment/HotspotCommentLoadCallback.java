/*
 * Handles a comment-list request for the hotspot comment fragment. A success reply is parsed and
 * appended to the fragment's comments, and the list views are refreshed. A failure only stops the
 * refresh animation. Both paths end the pull, so the list can be pulled again.
 */
package com.garlara.secret.fragment;

import com.garlara.framework.base.IlunFragment;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.HotspotComment;

import java.util.List;

class HotspotCommentLoadCallback extends IlunFragment.UCallBack {

    final HotspotCommentFragment fragment;

    HotspotCommentLoadCallback(HotspotCommentFragment fragment, boolean showToast) {
        // UCallBack is an inner class of IlunFragment, so its constructor needs the enclosing
        // fragment instance through this qualified super call.
        fragment.super(showToast);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object t) {
        // The raw result is cast to String; any other type throws ClassCastException here.
        handleSuccess((String) t);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        fragment.refreshView.onRefreshComplete();
    }

    @Override
    public void handleSuccess(String stringOfPojo) {
        super.handleSuccess(stringOfPojo);
        ApiResponse payload = new ApiResponse(stringOfPojo);
        // The server's total page count goes into currentPage, which the load-more listener
        // compares with startPage.
        fragment.currentPage = payload.getTotalPages();
        List<HotspotComment> comments = payload.parseInfoList(HotspotComment.class);
        // Rows are appended and never cleared, so each page adds to the earlier ones.
        fragment.comments.addAll(comments);
        fragment.addPublishComment();
        fragment.updateNoDataComment();
        fragment.commentAdapter.notifyDataSetChanged();
        fragment.updateEmptyView();
        fragment.refreshView.onRefreshComplete();
    }

}
