/*
 * HTTP callback for loading further pages of the friend list. Like the first-load callback, it
 * ends the pull-refresh on any outcome and saves the pair time on an OK code. Unlike that
 * callback, it appends parsed friends to friendList without clearing it. startPage advances only
 * when a page is non-empty, so an empty page leaves the next request at the same page.
 */
package com.garlara.secret.fragment;

import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.util.CollectionUtils;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.FriendInfo;
import com.garlara.secret.executor.RelationshipExecutor;

import java.util.List;

class FriendPageCallback extends IlunFragment.UCallBack {

    final ChatFriendsFragment fragment;

    FriendPageCallback(ChatFriendsFragment fragment, boolean b) {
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
                // Bumped before the append; e.g. startPage 2 with five new friends becomes 3, and
                // the list grows by five.
                fragment.startPage = fragment.startPage + 1;
                CollectionUtils.addAll(fragment.friendList, tmpList);
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }
}
