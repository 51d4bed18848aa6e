/*
 * Reloads the sent list from the first page. On an OK code it resets startPage to 1, replaces
 * vindicates with the parsed items, scrolls to the top and shows or hides the empty layout.
 * Refresh is marked complete on success and failure alike.
 */
package com.garlara.secret.fragment;

import com.garlara.framework.base.IlunFragment;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.MyVindicate;

import java.util.List;

class SendRefreshCallBack extends IlunFragment.UCallBack {
    private final VindicateSendFragment fragment;

    SendRefreshCallBack(VindicateSendFragment fragment, boolean b) {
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
        fragment.refreshListView.onRefreshComplete();
        ApiResponse apiResponse = new ApiResponse(str);
        if (apiResponse.isCodeOk()) {
            fragment.startPage = 1;
            List<MyVindicate> vindicateList = apiResponse
                    .parseInfoList(MyVindicate.class);
            fragment.vindicates.clear();
            fragment.vindicates.addAll(vindicateList);
            fragment.adapter.notifyDataSetChanged();
            // The animated scroll is followed by setSelection(0), which jumps straight to the
            // first row so the list ends at the top.
            fragment.listView.smoothScrollToPosition(0);
            fragment.listView.setSelection(0);
            // Only the empty layout toggles here; the list's own visibility is left as it was,
            // unlike the received list.
            if (vindicateList.size() == 0) {
                fragment.emptyLayout.show();
            } else {
                fragment.emptyLayout.hide();
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable, int i, String str) {
        super.onFailure(throwable, i, str);
        fragment.refreshListView.onRefreshComplete();
    }
}
