/*
 * Hides the final grades that FinalGradeCallback showed, reaching the game through that callback's
 * owner. It does nothing once the activity is no longer alive.
 */
package com.garlara.module.game.Guess;

class FinalGradeRunnable
        implements Runnable {

    final FinalGradeCallback parent;

    FinalGradeRunnable(FinalGradeCallback callback) {
        super();
        this.parent = callback;
    }

    @Override
    public void run() {
        if (this.parent.owner.guessGame.isActivityAlive()) {
            this.parent.owner.guessGame.view.hideFinalGrades();
        }
    }
}
