package com.garlara.module.game.Guess;

/**
 * Hides the record popup and clears the too-short flag.
 */
class HideTipRunnable implements Runnable {

    final CountdownHandler parent;

    HideTipRunnable(final CountdownHandler parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.activity.recordPopup.setVisibility(8);
        this.parent.activity.isTooShort = false;
    }
}
