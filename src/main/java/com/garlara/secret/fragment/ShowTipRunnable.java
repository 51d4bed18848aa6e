/*
 * Swaps the loading hint for the recording hint, but skips the swap when isHidden is true.
 */
package com.garlara.secret.fragment;

import android.view.View;

class ShowTipRunnable implements Runnable {
    final ChatFragment fragment;

    ShowTipRunnable(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.isHidden) {
            fragment.voiceRcdHintLoading.setVisibility(View.GONE);
            fragment.recordingHintView.setVisibility(View.VISIBLE);
        }
    }
}
