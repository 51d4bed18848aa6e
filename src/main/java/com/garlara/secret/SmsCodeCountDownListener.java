/*
 * When the SMS code countdown ends, clears the activity's codeSending flag. It then restyles and
 * stops requestCodeButton and restores its label; ticks are ignored.
 */
package com.garlara.secret;

import com.garlara.view.CountTextView;

class SmsCodeCountDownListener implements CountTextView.OnCountDownListener {
    final FindPasswodActivity activity;

    SmsCodeCountDownListener(FindPasswodActivity findPasswodActivity) {
        activity = findPasswodActivity;
    }

    @Override
    public void onTick() {
    }

    @Override
    public void onFinish() {
        activity.codeSending = false;
        activity.styleToggleButton(activity.requestCodeButton, false, false);
        activity.requestCodeButton.stop();
        activity.requestCodeButton.setText("短信验证码");
    }
}
