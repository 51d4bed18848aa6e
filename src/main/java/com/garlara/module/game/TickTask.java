/*
 * Timer-thread task. Each firing posts the scheduler's tick runnable, if any, then advances the
 * tick and checks tasks under the class lock that task insertion also takes.
 */
package com.garlara.module.game;

import java.util.TimerTask;

class TickTask extends TimerTask {
    final TaskScheduler manager;

    TickTask(TaskScheduler scheduler) {
        this.manager = scheduler;
    }

    @Override
    public void run() {
        if (manager.tickRunnable != null) {
            manager.handler.post(manager.tickRunnable);
        }
        synchronized (TaskScheduler.class) {
            manager.tick++;
            manager.checkTasks();
        }
    }
}
