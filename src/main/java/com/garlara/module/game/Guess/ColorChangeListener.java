/*
 * Passes each colour picked on the colour slider to the drawing view as its stroke colour.
 */
package com.garlara.module.game.Guess;

import com.garlara.framework.util.ImageUtils;
import com.garlara.view.ColorSlider;

class ColorChangeListener implements ColorSlider.OnColorChangedAndHandUpListener {

    final GameGuessPrivateActivity activity;

    ColorChangeListener(final GameGuessPrivateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnColorChanged(final int color) {
        // The drawing view takes a hex string, so the int colour is converted and a '#' is put in
        // front.
        final String s = ImageUtils.colorToHex(color);
        activity.drawView.setPathColor("#" + s);
    }
}
