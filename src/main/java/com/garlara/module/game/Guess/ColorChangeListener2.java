package com.garlara.module.game.Guess;

import com.garlara.framework.util.ImageUtils;
import com.garlara.view.ColorSlider;

/**
 * Converts the slider color to a "#"-prefixed hex string for the draw view.
 */
class ColorChangeListener2 implements ColorSlider.OnColorChangedAndHandUpListener {
	final GameGuessActivity activity;

	ColorChangeListener2(GameGuessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void OnColorChanged(int color) {
		String hexColor = ImageUtils.colorToHex(color);
        activity.drawView.setPathColor("#" + hexColor);
	}
}
