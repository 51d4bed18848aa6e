/*
 * HTTP callback for the first load of the friend list. The raw success object is cast to a string
 * and routed into handleSuccess, and the pull-refresh ends on both success and failure. On an OK
 * code the pair time is saved first, then a non-empty parsed list replaces friendList and hides
 * the empty layout, while an empty or missing list shows it.
 */
package com.garlara.secret.fragment;

import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.util.CollectionUtils;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.FriendInfo;
import com.garlara.secret.executor.RelationshipExecutor;

import java.util.List;

/**
 * 好友列表回调
 */
class FriendListCallback extends IlunFragment.UCallBack {

    final ChatFriendsFragment fragment;

    FriendListCallback(ChatFriendsFragment fragment, boolean b) {
        // Qualified super call, needed because UCallBack is an inner class of IlunFragment and
        // needs an enclosing fragment instance.
        fragment.super(b);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object t) {
        handleSuccess((String) t);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        fragment.refreshView.onRefreshComplete();
    }

    @Override
    public void handleSuccess(String response) {
        super.handleSuccess(response);
        fragment.refreshView.onRefreshComplete();
        ApiResponse apiResponse = new ApiResponse(response);
        if (apiResponse.isCodeOk()) {
            List<FriendInfo> tmpList = apiResponse.parseInfoList(FriendInfo.class);
            RelationshipExecutor.savePairTime(apiResponse);
            if (fragment.isNotEmptyList(tmpList)) {
                // Cleared before adding, so each reply replaces the list rather than appending to
                // it.
                fragment.friendList.clear();
                CollectionUtils.addAll(fragment.friendList, tmpList);
                fragment.adapter.notifyDataSetChanged();
                fragment.emptyLayout.hide();
            } else {
                fragment.emptyLayout.show();
            }
        }
    }
}
