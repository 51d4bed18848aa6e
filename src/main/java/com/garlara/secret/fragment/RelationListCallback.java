/*
 * Handles the relation list reply for RelationListFragment. A non-empty list replaces both
 * filteredList, the full set the search filters from, and relationList, the set shown on screen.
 * It then reveals the list and scrolls to the first row. An empty list shows the empty layout with
 * its message instead, and a non-OK code changes nothing.
 */
package com.garlara.secret.fragment;

import android.view.View;

import com.garlara.framework.base.IlunFragment;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.MyRelationship;

import java.util.List;

class RelationListCallback extends IlunFragment.UCallBack {

    /**
     * Package-visible so RelationListScrollRunnable can reach the fragment through this callback.
     */
    final RelationListFragment fragment;

    RelationListCallback(final RelationListFragment fragment, boolean showLoading) {
        fragment.super(showLoading);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object o) {
        handleSuccess((String) o);
    }

    @Override
    public void handleSuccess(String response) {
        super.handleSuccess(response);
        ApiResponse apiResponse = new ApiResponse(response);
        if ((apiResponse).isCodeOk()) {
            List<MyRelationship> relations = (apiResponse).parseInfoList(MyRelationship.class);
            if (fragment.isNotEmptyList(relations)) {
                // Both lists start from the same reply, so a search begins from the complete set.
                fragment.filteredList.clear();
                fragment.filteredList.addAll(relations);
                fragment.relationList.clear();
                fragment.relationList.addAll(relations);
                fragment.emptyLayout.hide();
                fragment.listView.setVisibility(View.VISIBLE);
                fragment.adapter.notifyDataSetChanged();
                if (fragment.isNotEmptyList(relations)) {
                    // Posting to the list view defers the jump to row 0 until after the current UI
                    // pass that follows notifyDataSetChanged.
                    fragment.listView.post(new RelationListScrollRunnable(this));
                }
            } else {
                fragment.emptyLayout.show();
                fragment.listView.setVisibility(View.GONE);
                fragment.emptyLayout.setMessage("群聊中的偶遇");
                fragment.emptyLayout.setContent("可让你寻觅到相投的Ta");
            }
        }
    }
}
