/*
 * Receives the blacklist-status response for ChatSettingActivity, stores the parsed InBlacklist in
 * activity.blacklistStatus and refreshes the blacklist text.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunFragmentActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.InBlacklist;

class BlacklistStatusCallback extends IlunFragmentActivity.UCallBack {
  final ChatSettingActivity activity;

  BlacklistStatusCallback(ChatSettingActivity chatsettingactivity, boolean flag) {
    // UCallBack is an inner class of the activity, so this qualified super call binds the instance
    // to chatsettingactivity; flag goes straight to the base constructor.
    chatsettingactivity.super(flag);
    activity = chatsettingactivity;
  }

  @Override
  public void onSuccess(Object obj) {
    handleSuccess((String)obj);
  }

  @Override
  public void handleSuccess(String data) {
    super.handleSuccess(data);
    ApiResponse response = new ApiResponse(data);
    // A non-OK code leaves the stored status and the text unchanged.
    if (!response.isCodeOk())
      return;
    activity.blacklistStatus = response.parseInfo(InBlacklist.class);
    activity.updateBlacklistText();
  }
}
