/*
 * Performs one step of a countdown. It shows the format filled with remaining minus one in the
 * view, then passes that lower count, the same view, the format and the completion runnable back
 * to the panel's startCountdown. Each step therefore drops the count by exactly one.
 */
package com.garlara.chat;

import android.widget.TextView;

 class CountdownTextTask implements Runnable {
        final ChatSidePanel owner;
        final String format;
        final int remaining;
        final TextView view;
        final Runnable onFinished;

        CountdownTextTask(ChatSidePanel owner, String format, int remaining, TextView view, Runnable onFinished) {
            this.owner = owner;
            this.format = format;
            this.remaining = remaining;
            this.view = view;
            this.onFinished = onFinished;
        }

        @Override
        public void run() {
            String msg = String.format(format, remaining - 1);
            view.setText(msg);
            owner.startCountdown(view, format, remaining - 1, onFinished);
        }
    }
