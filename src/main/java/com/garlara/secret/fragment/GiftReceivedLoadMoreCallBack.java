/*
 * Appends the next page of received gifts. handleSuccess ends the refresh; on a successful code
 * with a non-empty list it advances startPage and adds the gifts at the end. A failure only ends
 * the refresh.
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
class GiftReceivedLoadMoreCallBack extends IlunFragment.UCallBack {
    final GiftReceivedFragment fragment;

    GiftReceivedLoadMoreCallBack(final GiftReceivedFragment f,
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
        // Called before parsing, so the load-more indicator stops whatever the reply holds.
        fragment.listView.onRefreshComplete();
        final ApiResponse apiResponse = new ApiResponse(response);
        if (apiResponse.isCodeOk()) {
            List<MyGift> puzzleList = apiResponse.parseInfoList(MyGift.class);
            if (fragment.isNotEmptyList(puzzleList)) {
                // startPage advances only when a page arrives, so after an empty page the next
                // pull asks for the same page again.
                fragment.startPage = fragment.startPage + 1;
                fragment.gifts.addAll(puzzleList);
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }
    

    @Override
    public void onFailure(Throwable arg0, int arg1, String arg2) {
        super.onFailure(arg0, arg1, arg2);
        fragment.listView.onRefreshComplete();
    }

}
