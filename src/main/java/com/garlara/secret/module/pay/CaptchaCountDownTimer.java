/*
 * Drives the resend button during the code cooldown: it shows whole seconds left on each tick,
 * then re-enables the button with its default label when time runs out.
 */
package com.garlara.secret.module.pay;

import android.os.CountDownTimer;

class CaptchaCountDownTimer extends CountDownTimer {
    final WithdrawActivity activity;

    CaptchaCountDownTimer(WithdrawActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division floors the value, so 59,400 ms left shows as 59s.
        activity.getCodeButton.setText("重发(" + (millisUntilFinished / 1000) + "s)");
    }

    @Override
    public void onFinish() {
        activity.getCodeButton.setEnabled(true);
        activity.getCodeButton.setText("获取验证码");
    }
}
