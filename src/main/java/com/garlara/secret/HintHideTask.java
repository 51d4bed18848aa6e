/*
 * Runnable that CountdownHandler posts two seconds after the too-long hint appears; it hides
 * recordPopup and clears tooShort, which VoiceStopHandler checks.
 */
package com.garlara.secret;

import android.view.View;

class HintHideTask implements Runnable {
    final CountdownHandler parent;

    HintHideTask(CountdownHandler parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.activity.recordPopup.setVisibility(View.GONE);
        this.parent.activity.tooShort = false;
    }
}
