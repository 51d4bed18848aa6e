/*
 * Disables the button before requesting options, so repeated taps cannot stack requests.
 * RequestCallback turns it back on only when the request fails.
 */
package com.garlara.module.game.Guess;

import android.view.View;
import android.widget.TextView;

class RequestClickListener implements View.OnClickListener {
	final GameGuessActivity activity;
	final TextView button;

	RequestClickListener(GameGuessActivity activity, TextView button) {
		this.activity = activity;
		this.button = button;
	}

	@Override
	public void onClick(View view) {
		button.setEnabled(false);
        activity.gameManager.requestOptions(new RequestCallback(this));
	}
}
