/*
 * Checks that a group prompt exists before opening a screen. If the response is successful and the
 * ScPrompt content passes isCorrect, the Intent given at construction is started. Otherwise an
 * acknowledge dialog says nothing is posted yet. Non-OK responses do nothing.
 */
package com.garlara.secret;

import android.content.Intent;

import com.garlara.framework.base.IlunFragmentActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.DialogUtils;
import com.garlara.secret.entity.ScPrompt;

class IntentPromptCallback extends
    IlunFragmentActivity.UCallBack {
  /**
   * The Intent is built by the caller and is only started here, unchanged.
   */
  final Intent intent;
  final ChatSettingActivity activity;

  IntentPromptCallback(ChatSettingActivity chatsettingactivity, boolean showLoading,
      Intent intent) {
    // showLoading is passed to the base UCallBack, and the activity is bound as the outer object
    // of this instance.
    chatsettingactivity.super(showLoading);
    activity = chatsettingactivity;
    this.intent = intent;
  }

  @Override
  public void onSuccess(Object obj) {
    handleSuccess((String) obj);
  }

  @Override
  public void handleSuccess(String data) {
    super.handleSuccess(data);
    ApiResponse response = new ApiResponse(data);
    if (response.isCodeOk()) {
      ScPrompt prompt = response.parseInfo(ScPrompt.class);
      if (prompt == null || !activity.isCorrect(prompt.getPromptContent())) {
        DialogUtils.showAcknowledgeDialog(activity.activity, "群主还没有发布群须知", null);
      } else
        activity.startActivity(intent);
    }
  }

  @Override
  public void onFailure(Throwable throwable, int errorNo, String strMsg) {
    super.onFailure(throwable, errorNo, strMsg);
  }
}
