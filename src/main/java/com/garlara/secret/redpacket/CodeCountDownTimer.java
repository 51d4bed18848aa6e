/*
 * Drives the send-code label of AlipayBindActivity: each tick disables it and shows the remaining
 * whole seconds, and on finish it becomes clickable again with a retry text.
 */
package com.garlara.secret.redpacket;

import android.os.CountDownTimer;

class CodeCountDownTimer extends CountDownTimer {
    final AlipayBindActivity activity;

    CodeCountDownTimer(AlipayBindActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.sendCodeText.setClickable(true);
        activity.sendCodeText.setText("\u91CD\u65B0\u83B7\u53D6");
    }

    @Override
    public void onTick(long l) {
        activity.sendCodeText.setClickable(false);
        // Integer division drops the fraction, so 59600 ms left shows 59 followed by the unit
        // suffix.
        activity.sendCodeText.setText((new StringBuilder(String.valueOf(l / 1000L))).append("\u79D2").toString());
    }
}
