/*
 * Handles the reply to the revoke request made from the manager popup. On success it toasts,
 * dismisses the popup and reloads the managers. Code 3113 toasts the server message, and other
 * codes show nothing.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.view.toast.IlunToast;

import net.tsz.afinal.http.AjaxCallBack;

class RecallMessageCallBack extends AjaxCallBack<Object> {

  private final ChatSettingActivity activity;

  RecallMessageCallBack(ChatSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Object o) {
    handleRecallResponse((String) o);
  }

  public void handleRecallResponse(String response) {
    super.onSuccess(response);
    ApiResponse apiResponse = new ApiResponse(response);
    if (apiResponse.isCodeOk()) {
      IlunToast.show(activity.activity, "已撤销");
      activity.managerPopup.dismiss();
      activity.loadManagers();
    } else if (apiResponse.getCode() == 3113) {
      IlunToast.show(activity.activity, apiResponse.getCodeMsg());
    }
  }
}
