/*
 * When the voice code countdown ends, clears the same codeSending flag as
 * SmsCodeCountDownListener. It then restyles and stops requestVoiceCodeButton and restores its
 * label; ticks are ignored.
 */
package com.garlara.secret;

import com.garlara.view.CountTextView;

class VoiceCodeCountDownListener implements CountTextView.OnCountDownListener {
    final FindPasswodActivity activity;

    VoiceCodeCountDownListener(FindPasswodActivity findPasswodActivity) {
        activity = findPasswodActivity;
    }

    @Override
    public void onTick() {
    }

    @Override
    public void onFinish() {
        activity.codeSending = false;
        activity.styleToggleButton(activity.requestVoiceCodeButton, false, true);
        activity.requestVoiceCodeButton.stop();
        activity.requestVoiceCodeButton.setText("语音验证码");
    }
}
