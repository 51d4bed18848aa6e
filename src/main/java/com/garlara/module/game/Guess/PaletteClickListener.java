/*
 * Click listener that passes its fixed position to the activity's game manager as the selected
 * option, reaching the activity through the adapter.
 */
package com.garlara.module.game.Guess;

import android.view.View;

class PaletteClickListener implements View.OnClickListener {
	final GameGuessActivity.OptionAdapter holder;
	final int index;

	PaletteClickListener(GameGuessActivity.OptionAdapter adapter, int position) {
	  holder = adapter;
	  index = position;
	}

	@Override
	public void onClick(View v) {
	  holder.activity.gameManager.selectOption(index);
	}
}
