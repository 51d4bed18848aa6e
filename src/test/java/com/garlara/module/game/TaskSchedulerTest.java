package com.garlara.module.game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The game's one-second scheduler. */
@RunWith(RobolectricTestRunner.class)
public class TaskSchedulerTest {

	@Test
	public void aTaskPastItsWindowRunsItsEndOnceAndIsGone() {
		int[] ends = { 0 };
		TaskScheduler.ScheduledTask.setDefaultDuration(2);
		TaskScheduler.ScheduledTask.setDefaultEndRunnable(() -> ends[0]++);
		TaskScheduler scheduler = new TaskScheduler(new Handler(Looper.getMainLooper()), null);
		scheduler.addTask(new TaskScheduler.ScheduledTask("getGameOption", 0, () -> { }));
		for (int i = 0; i < 10; i++) {
			scheduler.tick++;
			scheduler.checkTasks();
		}
		shadowOf(Looper.getMainLooper()).idle();
		scheduler.stop();
		assertEquals(1, ends[0]);
		assertEquals("", scheduler.toString());
	}
}
