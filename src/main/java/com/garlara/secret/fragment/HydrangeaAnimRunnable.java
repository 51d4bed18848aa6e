package com.garlara.secret.fragment;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * Fades the contents of the hydrangea window in, one after another, once the window is up.
 */
class HydrangeaAnimRunnable implements Runnable {
    final ChatFragment fragment;
    final View[] views;

    HydrangeaAnimRunnable(ChatFragment fragment, View avatar, View nickname, View desc, View rob,
            View coin, View close) {
        this.fragment = fragment;
        this.views = new View[]{avatar, nickname, desc, rob, coin, close};
    }

    @Override
    public void run() {
        for (int i = 0; i < views.length; i++) {
            AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
            fadeIn.setDuration(300);
            fadeIn.setStartOffset(i * 100);
            views[i].setVisibility(View.VISIBLE);
            views[i].startAnimation(fadeIn);
        }
    }
}
