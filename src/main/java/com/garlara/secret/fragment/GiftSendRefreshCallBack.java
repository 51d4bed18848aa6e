/*
 * Reloads the sent-gift list. handleSuccess ends the refresh and parses the reply without checking
 * its code. A non-empty result replaces the list and hides the empty layout, and an empty one
 * shows it.
 */
package com.garlara.secret.fragment;

import com.garlara.framework.base.IlunFragment;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.MyGift;

import java.util.List;

/**
 * 礼物墙下拉刷新回调
 *
 */
class GiftSendRefreshCallBack extends IlunFragment.UCallBack {
    final GiftSendFragment fragment;

    GiftSendRefreshCallBack(final GiftSendFragment f,
            final boolean isShowDialog) {
        f.super(isShowDialog);
        this.fragment = f;
    }

    @Override
    public void onSuccess(final Object response) {
        String res = (String) response;
        handleSuccess(res);
    }

    @Override
    public void handleSuccess(final String response) {
        super.handleSuccess(response);
        fragment.listView.onRefreshComplete();
        final ApiResponse apiResponse = new ApiResponse(response);

        List<MyGift> puzzleList = apiResponse
                .parseInfoList(MyGift.class);
        if (fragment.isNotEmptyList(puzzleList)) {
            fragment.emptyLayout.hide();
            // The list is cleared before it is refilled, so a refresh replaces entries rather than
            // appending them.
            fragment.gifts.clear();
            fragment.gifts.addAll(puzzleList);
            fragment.adapter.notifyDataSetChanged();
        } else {
            fragment.emptyLayout.show();
        }
    }
    

    @Override
    public void onFailure(Throwable arg0, int arg1, String arg2) {
        super.onFailure(arg0, arg1, arg2);
        // Failure also stops the refresh, so the list does not stay in its refreshing state.
        fragment.listView.onRefreshComplete();
    }

}
