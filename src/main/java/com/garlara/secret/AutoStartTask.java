/*
 * Runnable posted by CountdownTickTask that asks the prepare activity it reaches through that task
 * to reload its home users.
 */
package com.garlara.secret;

class AutoStartTask implements Runnable {
    final CountdownTickTask parent;

    AutoStartTask(CountdownTickTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.activity.loadHomeUsers();
    }
}
