/*
 * Hides the given layout and shows the given image in its place, in that order.
 */
package com.garlara.secret;

import android.widget.ImageView;
import android.widget.LinearLayout;

class SwitchViewTask implements Runnable {
    final GameGusessActivity activity;
    final LinearLayout layout;
    final ImageView image;

    SwitchViewTask(GameGusessActivity activity, LinearLayout layout, ImageView image) {
        this.activity = activity;
        this.layout = layout;
        this.image = image;
    }

    @Override
    public void run() {
        this.activity.hide(this.layout);
        this.activity.show(this.image);
    }
}
