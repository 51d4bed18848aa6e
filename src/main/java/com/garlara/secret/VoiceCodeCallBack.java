/*
 * Handles the reply to a voice verification code request. It shows a toast that the voice code was
 * sent only when the code is OK, and shows nothing for other codes.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;

import net.tsz.afinal.http.AjaxCallBack;

class VoiceCodeCallBack extends AjaxCallBack<Object> {

  private final RegisterConfirmActivity activity;

  VoiceCodeCallBack(RegisterConfirmActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Object o) {
    handleVoiceResponse((String) o);
  }

  public void handleVoiceResponse(String response) {
    super.onSuccess(response);
    ApiResponse apiResponse = new ApiResponse(response);
    if (apiResponse.isCodeOk()) {
      activity.showToast("语音验证码已发出");
    }
  }
}
