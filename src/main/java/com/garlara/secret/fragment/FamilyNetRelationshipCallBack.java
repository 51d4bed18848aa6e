/*
 * Loads the relationship list for FamilyNetFragment's searchable list. A successful reply saves
 * the pair time and fills both pendingRelations (the full set FamilyNetSearchWatcher filters from)
 * and adapterRelations (the rows shown); an empty result clears both and shows an empty message.
 * Either way the adapter is refreshed and the list is scrolled back to the top.
 */
package com.garlara.secret.fragment;

import android.view.View;

import com.garlara.framework.base.IlunFragment;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.MyRelationship;
import com.garlara.secret.executor.RelationshipExecutor;

import java.util.List;

class FamilyNetRelationshipCallBack extends IlunFragment.UCallBack {
  final FamilyNetFragment fragment;

  FamilyNetRelationshipCallBack(final FamilyNetFragment f, final boolean isShowDialog) {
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
    // Set before the code check, so pairRequested becomes true even when the reply fails.
    fragment.pairRequested = true;
    final ApiResponse apiResponse = new ApiResponse(response);
    if (apiResponse.isCodeOk()) {
      List<MyRelationship> relationships = apiResponse.parseInfoList(MyRelationship.class);
      RelationshipExecutor.savePairTime(apiResponse);
      if (fragment.isNotEmptyList(relationships)) {
        // Both lists are cleared and then given the same entries, so searching starts from exactly
        // what is shown.
        fragment.adapterRelations.clear();
        fragment.pendingRelations.clear();
        fragment.pendingRelations.addAll(relationships);
        fragment.adapterRelations.addAll(relationships);
        fragment.emptyLayout.hide();
        fragment.listView.setVisibility(View.VISIBLE);
      } else {
        fragment.adapterRelations.clear();
        fragment.pendingRelations.clear();
        fragment.emptyLayout.show();
        fragment.listView.setVisibility(View.GONE);
        fragment.emptyLayout.setMessage("群聊中的偶遇");
        fragment.emptyLayout.setContent("可让你寻觅到相投的Ta");
      }
      // This runs for both branches. smoothScrollToPosition and setSelection together return the
      // list to row 0.
      fragment.adapter.notifyDataSetChanged();
      fragment.listView.smoothScrollToPosition(0);
      fragment.listView.setSelection(0);
    }
  }
}
