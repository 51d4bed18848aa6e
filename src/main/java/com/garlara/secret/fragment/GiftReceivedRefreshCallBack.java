/*
 * Reloads the received-gift list. A successful reply with gifts replaces the list and hides the
 * empty layout, and a successful reply with no gifts shows the empty layout. The pull-to-refresh
 * is ended on success and on failure.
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
class GiftReceivedRefreshCallBack extends IlunFragment.UCallBack {
    final GiftReceivedFragment fragment;

    GiftReceivedRefreshCallBack(final GiftReceivedFragment f,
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
        // Stopped before parsing, so the indicator ends even when the code is not OK.
        fragment.listView.onRefreshComplete();
        final ApiResponse apiResponse = new ApiResponse(response);

        if (apiResponse.isCodeOk()) {
            List<MyGift> puzzleList = apiResponse
                    .parseInfoList(MyGift.class);
            if (fragment.isNotEmptyList(puzzleList)) {
                fragment.emptyLayout.hide();
                // The list is cleared before it is refilled, so a refresh replaces entries rather
                // than appending them.
                fragment.gifts.clear();
                fragment.gifts.addAll(puzzleList);
                fragment.adapter.notifyDataSetChanged();
            } else {
                fragment.emptyLayout.show();
            }
        }
    }
    

    @Override
    public void onFailure(Throwable arg0, int arg1, String arg2) {
        // Failure also stops the refresh, so the list does not stay in its refreshing state.
        super.onFailure(arg0, arg1, arg2);
        fragment.listView.onRefreshComplete();
    }

}
