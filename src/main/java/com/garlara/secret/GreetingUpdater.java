/*
 * Runnable that has the front activity update its greeting each time it runs.
 */
package com.garlara.secret;

class GreetingUpdater implements Runnable {
    final FrontActivity activity;

    GreetingUpdater(FrontActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.updateGreeting();
    }
}
