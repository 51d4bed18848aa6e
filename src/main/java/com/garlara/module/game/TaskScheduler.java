/*
 * Runs keyed tasks on a one-second tick. A java.util.Timer fires a TickTask each second, which
 * posts the optional tick runnable, advances tick and checks every task while holding the class
 * lock. A task's runnable is posted to the handler on each tick from startTick to endTick
 * inclusive, unless its key is ignored; past endTick the task is removed and its end runnable
 * posted. Normal and pending tasks follow the same window rules, but pending ones always
 * overwrite, while normal ones overwrite only when asked. After stop, start never schedules again.
 */
package com.garlara.module.game;

import android.os.Handler;
import android.support.annotation.NonNull;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

public class TaskScheduler {
    private static final float DEFAULT_RATE = 1F;
    /**
     * Tick counter, starting at 20; every window is computed from it, so a task added before start
     * is timed from 20.
     */
    int tick = 20;
    Handler handler;
    Runnable tickRunnable;
    /**
     * Set by stop. A cancelled Timer cannot take new schedules, so start checks this first.
     */
    private boolean cancelled;
    private Timer timer = new Timer();
    /**
     * The timer thread iterates these maps while other callers add and remove entries, which
     * ConcurrentHashMap allows without a ConcurrentModificationException.
     */
    private Map<Object, ScheduledTask> tasks = new ConcurrentHashMap<>();
    private Map<Object, ScheduledTask> pendingTasks = new ConcurrentHashMap<>();
    /**
     * Keys whose in-window runs are skipped; such a task is still removed, and its end runnable
     * posted, once its window passes.
     */
    private Set<Object> ignoredKeys = new HashSet<>();

    public TaskScheduler(@NonNull Handler handler, Runnable runnable) {
        this.handler = handler;
        this.tickRunnable = runnable;
    }

    public int getTick() {
        return tick;
    }

    /**
     * The first tick comes one second after start and then every second at a fixed rate, so a late
     * firing is followed by catch-up runs.
     */
    public void start() {
        if (!cancelled) {
            timer.scheduleAtFixedRate(createTickTask(), 1000, 1000);
        }
    }

    /**
     * Resetting the static defaults affects every ScheduledTask built afterwards, in any
     * scheduler.
     */
    public void stop() {
        timer.cancel();
        cancelled = true;
        ScheduledTask.setDefaultDuration(0);
        ScheduledTask.setDefaultEndRunnable(null);
    }

    public void addTask(ScheduledTask task) {
        addTaskOrReplace(task, false);
    }

    /**
     * Without replace, a key already in tasks keeps its existing task and window; the pending map
     * is not consulted.
     */
    public void addTaskOrReplace(ScheduledTask task, boolean replace) {
        if (task == null || (!replace && tasks.containsKey(task.key))) {
            return;
        }
        // This is the same lock TickTask holds around tick++ and checkTasks, so the window is
        // derived from a tick value that is not advancing at that moment.
        synchronized (TaskScheduler.class) {
            // Example: at tick 30 with delay 2 and duration 5, startTick is 33 and endTick 38, so
            // the runnable is posted on six ticks, 33 through 38, and the task ends at tick 39.
            task.startTick = tick + task.delay + 1;
            task.endTick = task.startTick + task.duration;
            tasks.put(task.key, task);
        }
    }

    public void postTask(ScheduledTask task) {
        addTask(task);
        // The runnable is posted once right away in addition to its scheduled runs; this happens
        // even when addTask kept an existing task with the same key.
        handler.post(task.runnable);
    }

    /**
     * A pending task always overwrites an earlier pending task with the same key.
     */
    public void addPendingTask(ScheduledTask task) {
        if (task == null) {
            return;
        }
        synchronized (TaskScheduler.class) {
            task.startTick = tick + task.delay + 1;
            task.endTick = task.startTick + task.duration;
            pendingTasks.put(task.key, task);
        }
    }

    /**
     * Removes the key from both maps. dispatchTask calls this while the maps are being iterated,
     * which the concurrent maps permit.
     */
    public void removeTask(Object key) {
        if (tasks.containsKey(key)) {
            tasks.remove(key);
        }
        if (pendingTasks.containsKey(key)) {
            pendingTasks.remove(key);
        }
    }

    /**
     * Only normal tasks are cleared; pending tasks and ignored keys remain.
     */
    public void clearTasks() {
        tasks.clear();
    }

    public void ignoreKey(Object key) {
        ignoredKeys.add(key);
    }

    public void unignoreKey(Object key) {
        ignoredKeys.remove(key);
    }

    /** A request of this key is under way again: its scheduled runs go ahead. */
    public void start(Object key) {
        unignoreKey(key);
    }

    /** The request of this key has ended: its scheduled runs are skipped from now on. */
    public void stop(Object key) {
        ignoreKey(key);
    }

    private TimerTask createTickTask() {
        return new TickTask(this);
    }

    /**
     * Called by TickTask under the class lock after tick has advanced. Normal tasks are checked
     * before pending ones, each map in its own unspecified iteration order.
     */
    final void checkTasks() {
        if (tasks.size() > 0) {
            for (Map.Entry<Object, ScheduledTask> entry : tasks.entrySet()) {
                dispatchTask(entry.getValue());
            }
        }
        if (pendingTasks.size() > 0) {
            for (Map.Entry<Object, ScheduledTask> entry : pendingTasks.entrySet()) {
                dispatchTask(entry.getValue());
            }
        }
    }

    private void dispatchTask(ScheduledTask task) {
        if (task != null) {
            // A task with duration 0 has endTick equal to startTick and runs on exactly one tick.
            if (task.startTick <= tick && task.endTick >= tick) {
                if (!ignoredKeys.contains(task.key)) {
                    handler.post(task.runnable);
                }
            } else if (task.endTick < tick) {
                // A task past its window is removed, so its endRunnable is posted once.
                removeTask(task.key);
                handler.post(task.endRunnable);
            }
        }
    }

    /**
     * Lists the keys of both maps, comma separated, normal before pending; the result is empty
     * when both maps are empty.
     */
    @Override
    public String toString() {
        if (tasks.isEmpty() && pendingTasks.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (Object key : tasks.keySet()) {
            if (builder.length() != 0) {
                builder.append(",");
            }
            builder.append(key);
        }
        for (Object key : pendingTasks.keySet()) {
            if (builder.length() != 0) {
                builder.append(",");
            }
            builder.append(key);
        }
        return builder.toString();
    }

    /**
     * A keyed runnable with a delay and duration counted in ticks; the scheduler fills startTick
     * and endTick when the task is added.
     */
    public static class ScheduledTask {
        private static Runnable defaultEndRunnable;
        private static int defaultDuration = 0;
        Object key;
        int startTick;
        int endTick;
        int delay = 0;
        int duration;
        Runnable runnable;
        /**
         * Takes the static default in force at construction, so a later setDefaultEndRunnable
         * leaves existing tasks unchanged.
         */
        Runnable endRunnable = defaultEndRunnable;

        public ScheduledTask(Object key, int delay, int duration, Runnable runnable) {
            this.key = key;
            this.delay = delay;
            this.runnable = runnable;
            this.setDuration(duration);
        }

        /**
         * Uses the static default duration in force at construction; with the default of 0 the
         * task has no end runnable.
         */
        public ScheduledTask(Object key, int delay, Runnable runnable) {
            this.key = key;
            this.delay = delay;
            this.runnable = runnable;
            this.setDuration(defaultDuration);
        }

        public void setDelay(int delay) {
            this.delay = delay;
        }

        /**
         * A duration of 0 drops the end runnable, including the default taken at construction, and
         * a later nonzero duration does not bring it back.
         */
        public void setDuration(int duration) {
            this.duration = duration;
            if (duration == 0) {
                endRunnable = null;
            }
        }

        /**
         * Runs the runnable directly on the calling thread; the scheduler itself posts runnable to
         * the handler instead of calling this.
         */
        public void run() {
            if (runnable != null) {
                runnable.run();
            }
        }

        void runEnd() {
            if (endRunnable != null) {
                endRunnable.run();
            }
        }

        /**
         * Static, so it is shared by all schedulers; stop resets it to 0.
         */
        public static void setDefaultDuration(int defaultDuration) {
            ScheduledTask.defaultDuration = defaultDuration;
        }

        public static void setDefaultEndRunnable(Runnable defaultEndRunnable) {
            ScheduledTask.defaultEndRunnable = defaultEndRunnable;
        }
    }
}
