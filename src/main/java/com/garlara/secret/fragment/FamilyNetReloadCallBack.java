/*
 * Reloads FamilyNetFragment's relationships list. A successful reply clears needsRefresh, saves
 * the pair time and refills the list, appending a placeholder entry with userId -1 when fewer than
 * 19 entries arrived, then calls bindRelations.
 */
package com.garlara.secret.fragment;

import com.garlara.framework.base.IlunFragment;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.MyRelationship;
import com.garlara.secret.executor.RelationshipExecutor;

import java.util.List;

class FamilyNetReloadCallBack extends IlunFragment.UCallBack {
  final FamilyNetFragment fragment;

  FamilyNetReloadCallBack(final FamilyNetFragment f, final boolean isShowDialog) {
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
    final ApiResponse apiResponse = new ApiResponse(response);
    if (apiResponse.isCodeOk()) {
      // Cleared only on success, so a failed reload leaves needsRefresh as it was.
      fragment.needsRefresh = false;
      List<MyRelationship> relationships = apiResponse.parseInfoList(MyRelationship.class);
      RelationshipExecutor.savePairTime(apiResponse);
      if (fragment.isNotEmptyList(relationships)) {
        fragment.relationships.clear();
        fragment.relationships.addAll(relationships);
        // Example: 18 entries gain a placeholder and become 19, while 19 or more entries get none.
        if (fragment.relationships.size() < 19) {
          MyRelationship myRelationship = new MyRelationship();
          myRelationship.setUserId(-1L);
          fragment.relationships.add(myRelationship);
        }
        fragment.bindRelations();
      } else {
        // An empty result still leaves exactly one entry, the -1 placeholder, before binding.
        MyRelationship myRelationship = new MyRelationship();
        myRelationship.setUserId(-1L);
        fragment.relationships.clear();
        fragment.relationships.add(myRelationship);
        fragment.bindRelations();
      }
    }
  }
}
