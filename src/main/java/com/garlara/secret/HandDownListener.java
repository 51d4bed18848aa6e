/*
 * Records whether the painter's touch produced a drawing by setting isDataReady; touches from
 * guessers are ignored.
 */
package com.garlara.secret;

import com.garlara.view.ImageDraw;

class HandDownListener implements ImageDraw.OnHandDownListener {
    final GameGusessActivity activity;

    HandDownListener(GameGusessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandDown(boolean drawn) {
        if(this.activity.isPainter) {
            this.activity.isDataReady = drawn;
        }

    }
}
