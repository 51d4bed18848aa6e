/*
 * Forwards each colour picked on the slider to the drawing view as the stroke colour.
 */
package com.garlara.secret;

import com.garlara.framework.util.ImageUtils;
import com.garlara.view.ColorSlider;

class ColorChangeListener implements ColorSlider.OnColorChangedAndHandUpListener {
    final GameGusessActivity activity;

    ColorChangeListener(GameGusessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnColorChanged(int color) {
        String hex = ImageUtils.colorToHex(color);
        // The hex text from ImageUtils.colorToHex gets a '#' prefix before it reaches
        // setPathColor.
        activity.drawView.setPathColor("#" + hex);
    }
}
