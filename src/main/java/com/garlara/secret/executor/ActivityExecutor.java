/*
 * Binds the base executor to an activity and adds nothing of its own.
 */
package com.garlara.secret.executor;

import android.app.Activity;

public class ActivityExecutor extends BaseExcutor {
	public ActivityExecutor(Activity activity) {
		super(activity);
	}
}
