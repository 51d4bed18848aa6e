package com.garlara.module.game.Guess;

import android.view.View;

/**
 * Passes this option's fixed index to the game manager when tapped.
 */
class PaletteClickListener implements View.OnClickListener {
	final GameGuessActivity.OptionAdapter holder;
	final int index;

	PaletteClickListener(GameGuessActivity.OptionAdapter paramOptionAdapter, int paramInt) {
	  holder = paramOptionAdapter;
	  index = paramInt;
	}

	@Override
	public void onClick(View paramView) {
	  holder.activity.gameManager.selectOption(index);
	}
}
