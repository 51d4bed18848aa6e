/*
 * Feeds slider colors to the drawing view. ImageUtils turns each color into hex text, and "#" is
 * prefixed before it becomes the path color.
 */
package com.garlara.module.game.Guess;

import com.garlara.framework.util.ImageUtils;
import com.garlara.view.ColorSlider;

class GameGuessColorChangeListener implements ColorSlider.OnColorChangedAndHandUpListener {
	final GameGuessActivity activity;

	GameGuessColorChangeListener(GameGuessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void OnColorChanged(int color) {
		String hexColor = ImageUtils.colorToHex(color);
        activity.drawView.setPathColor("#" + hexColor);
	}
}
