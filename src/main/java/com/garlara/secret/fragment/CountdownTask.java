/*
 * Timer task that posts message 0 to the fragment's deleteHandler on each tick, and cancels the
 * timer once timeLimitMillis is zero or less.
 */
package com.garlara.secret.fragment;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
        CountdownTask(ChatFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            // The message is sent before the check, so the last tick still posts one update.
            fragment.deleteHandler.sendEmptyMessage(0);
            if (fragment.timeLimitMillis <= 0L) {
                fragment.refreshTimer.cancel();
                fragment.isPlaying = false;
            }
        }
    
final ChatFragment fragment;
}
