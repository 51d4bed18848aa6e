/*
 * Hides the too-short hint and the record popup, then clears isHidden, which ShowTipRunnable and
 * VoiceRecordHandler both check.
 */
package com.garlara.secret.fragment;

import android.view.View;

class HideLoadingRunnable implements Runnable {
    final ChatFragment fragment;

    HideLoadingRunnable(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.voiceRcdHintTooShort.setVisibility(View.GONE);
        fragment.recordPopupView.setVisibility(View.GONE);
        fragment.isHidden = false;
    }
}
