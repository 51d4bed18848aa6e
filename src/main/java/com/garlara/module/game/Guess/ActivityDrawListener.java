package com.garlara.module.game.Guess;

/**
 * Any change of hand state tells the game manager that the drawing state changed.
 */
class ActivityDrawListener implements ImageDraw.HandListener {

    final GameGuessActivity activity;

    ActivityDrawListener(final GameGuessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandChanged(final boolean flag) {
        activity.gameManager.isResultReceived();
    }
}
