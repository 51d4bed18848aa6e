/*
 * Appends the next page of sent gifts. handleSuccess ends the refresh and parses the reply without
 * checking its code; when the parsed list is non-empty it advances startPage and appends the
 * gifts.
 */
package com.garlara.secret.fragment;

import com.garlara.framework.base.IlunFragment;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.MyGift;

import java.util.List;

/**
 * 礼物墙更多数据加载回调
 * 
 */
class GiftSendLoadMoreCallBack extends IlunFragment.UCallBack {
    final GiftSendFragment fragment;

    GiftSendLoadMoreCallBack(final GiftSendFragment f,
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
        List<MyGift> puzzleList = apiResponse.parseInfoList(MyGift.class);
        if (fragment.isNotEmptyList(puzzleList)) {
            // Example: startPage 2 with 10 gifts returned becomes 3, and the list grows by 10.
            fragment.startPage = fragment.startPage + 1;
            fragment.gifts.addAll(puzzleList);
            fragment.adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onFailure(Throwable arg0, int arg1, String arg2) {
        super.onFailure(arg0, arg1, arg2);
        // Failure also stops the refresh, so the list does not stay in its refreshing state.
        fragment.listView.onRefreshComplete();
    }

}
