/*
 * Posted task that hides the given layout and shows the image in its place, using the activity's
 * hide and show helpers.
 */
package com.garlara.module.game.Guess;

import android.widget.ImageView;
import android.widget.LinearLayout;

class SwitchViewsTask implements Runnable {
	final GameGuessActivity activity;
	final LinearLayout layout;
	final ImageView image;

	SwitchViewsTask(GameGuessActivity activity, LinearLayout layout,
			ImageView image) {
		this.activity = activity;
		this.layout = layout;
		this.image = image;
	}

	@Override
	public void run() {
        activity.hide(layout);
        activity.show(image);
	}
}
