/*
 * Handles the server reply to a blacklist toggle from the chat settings screen. On a success code
 * it flips the local blacklist flag, refreshes the label and shows a toast for the new state.
 * Other codes change nothing here.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunFragmentActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.view.toast.IlunToast;

class BlacklistToggleCallBack extends IlunFragmentActivity.UCallBack {

  private final ChatSettingActivity activity;

  BlacklistToggleCallBack(ChatSettingActivity activity, boolean showProgress) {
    activity.super(showProgress);
    this.activity = activity;
  }

  @Override
  public void onSuccess(Object o) {
    handleSuccess((String) o);
  }

  @Override
  public void handleSuccess(String response) {
    super.handleSuccess(response);
    ApiResponse apiResponse = new ApiResponse(response);
    if (apiResponse.isCodeOk()) {
      // The flag is flipped only after the server confirms, so the later getInBlacklist read gives
      // the new state: 1 shows the "added to blacklist" toast, and any other value shows the
      // "removed" one.
      activity.blacklistStatus.switchBlacklist();
      activity.updateBlacklistText();
      if (activity.blacklistStatus.getInBlacklist() == 1) {
        IlunToast toast = new IlunToast(activity.activity);
        toast.show("加入黑名单");
      } else {
        IlunToast toast = new IlunToast(activity.activity);
        toast.show("移出黑名单");
      }
    }
  }
}
