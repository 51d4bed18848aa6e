/*
 * Reloads the received list from the first page. On an OK code it resets startPage to 1 and
 * replaces vindicates with the parsed items. It then scrolls to the top and switches between the
 * empty layout and the list. Refresh is marked complete on success and failure alike.
 */
package com.garlara.secret.fragment;

import android.view.View;

import com.garlara.framework.base.IlunFragment;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.MyVindicate;

import java.util.List;

class ReceiveRefreshCallBack extends IlunFragment.UCallBack {
    private final VindicateReceiveFragment fragment;

    ReceiveRefreshCallBack(VindicateReceiveFragment fragment, boolean b) {
        fragment.super(b);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object o) {
        String str = (String) o;
        handleSuccess(str);
    }

    @Override
    public void handleSuccess(String str) {
        super.handleSuccess(str);
        // Called before the code check so the pull indicator never stays spinning on an error
        // code.
        fragment.refreshView.onRefreshComplete();
        ApiResponse apiResponse = new ApiResponse(str);
        if (apiResponse.isCodeOk()) {
            fragment.startPage = 1;
            List<MyVindicate> vindicateList = apiResponse
                    .parseInfoList(MyVindicate.class);
            fragment.vindicates.clear();
            fragment.vindicates.addAll(vindicateList);
            fragment.adapter.notifyDataSetChanged();
            // smoothScrollToPosition starts an animated scroll, and setSelection then jumps
            // directly to row 0, so the list ends at the top either way.
            fragment.listView.smoothScrollToPosition(0);
            fragment.listView.setSelection(0);
            // With zero items the empty layout shows and refreshView becomes GONE. Otherwise
            // tipView is hidden and refreshView made VISIBLE again, undoing an earlier empty
            // state.
            if (vindicateList.size() == 0) {
                fragment.emptyLayout.show();
                fragment.refreshView.setVisibility(View.GONE);
            } else {
                fragment.emptyLayout.hide();
                fragment.tipView.setVisibility(View.GONE);
                fragment.refreshView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable, int i, String str) {
        super.onFailure(throwable, i, str);
        fragment.refreshView.onRefreshComplete();
    }
}
