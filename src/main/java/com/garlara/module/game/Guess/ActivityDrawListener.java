package com.garlara.module.game.Guess;

/**
 * Any change of hand state, down or up, makes the game manager check for a result, as DrawFinishListener does.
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
