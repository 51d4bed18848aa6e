/*
 * Runnable that hides the given layout and then shows the given image through the activity's hide
 * and show helpers, swapping which of the two is visible.
 */
package com.garlara.secret;

import android.widget.ImageView;
import android.widget.LinearLayout;

class ViewSwapTask implements Runnable {
    final GameDiceActivity activity;
    final LinearLayout showLayout;
    final ImageView hideImage;

    ViewSwapTask(GameDiceActivity gameDiceActivity, LinearLayout linearLayout, ImageView imageView) {
        activity = gameDiceActivity;
        showLayout = linearLayout;
        hideImage = imageView;
    }

    @Override
    public void run() {
        activity.hide(showLayout);
        activity.show(hideImage);
    }
}
