/*
 * Callback for a FamilyNetFragment request. The Object response is cast to String and passed to
 * handleSuccess, which runs the base handling and builds an ApiResponse. A successful code leads
 * to no further action here.
 */
package com.garlara.secret.fragment;

import com.garlara.framework.base.IlunFragment;
import com.garlara.secret.api.ApiResponse;

class FamilyNetCallBack extends IlunFragment.UCallBack {
  final FamilyNetFragment fragment;

  FamilyNetCallBack(final FamilyNetFragment f, final boolean isShowDialog) {
    f.super(isShowDialog);
    this.fragment = f;
  }

  @Override
  public void onSuccess(final Object response) {
    // A response that is not a String throws ClassCastException at this cast.
    String res = (String) response;
    handleSuccess(res);
  }

  @Override
  public void handleSuccess(final String response) {
    super.handleSuccess(response);
    final ApiResponse apiResponse = new ApiResponse(response);
    if (apiResponse.isCodeOk()) {
    }
  }
}
