/*
 * Hides the activity's scaleLayout and clears scaleHideScheduled, so that TokenCallback can
 * schedule another delayed hide later.
 */
package com.garlara.secret.audioAndVideo;

class HideViewTask implements Runnable {
    final TokenCallback parent;

    HideViewTask(TokenCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.callback.activity.hide(parent.callback.activity.scaleLayout);
        parent.callback.activity.scaleHideScheduled = false;
    }
}
