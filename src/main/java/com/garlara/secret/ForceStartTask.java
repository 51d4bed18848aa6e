/*
 * Runnable posted by CountdownTickTask when the countdown ends, making the prepare activity reload
 * its home users.
 */
package com.garlara.secret;

class ForceStartTask implements Runnable {
    final CountdownTickTask parent;

    ForceStartTask(CountdownTickTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.activity.loadHomeUsers();
    }
}
