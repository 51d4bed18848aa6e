/*
 * Handles a click to leave the round. It is ignored while exitStage is positive; with no
 * conversation, or one whose cid is -200, it ends the round through the event handler with 0, and
 * otherwise it shows the exit-room dialog for that conversation and layout.
 */
package com.garlara.module.game.Guess;

import android.view.View;
import android.widget.LinearLayout;

class RoundClickListener implements View.OnClickListener {
	final GameGuessActivity activity;
	final LinearLayout layout;

	RoundClickListener(GameGuessActivity gameGuessActivity, LinearLayout linearLayout) {
	  activity = gameGuessActivity;
	  layout = linearLayout;
	}

	@Override
	public void onClick(View v) {
	  if (activity.exitStage > 0) {
	  	return;
	  }
	  if (activity.conversation == null || -200L == activity.conversation.getCid()) {
		activity.eventHandler.endRound(0);
	  } else {
		activity.showExitRoomDialog(activity.conversation, layout);
	  }
	}
}
