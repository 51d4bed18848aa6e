/*
 * On any change of hand state on the drawing view, asks the game controller whether the game is
 * finished; the flag itself is ignored.
 */
package com.garlara.module.game.Guess;

class DrawFinishListener implements ImageDraw.HandListener {

    final GameGuessPrivateActivity activity;

    DrawFinishListener(final GameGuessPrivateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandChanged(final boolean state) {
        activity.gameController.isFinished();
    }
}
