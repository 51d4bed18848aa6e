/*
 * Executor with only a constructor; it issues no requests itself.
 */
package com.garlara.secret.executor;

import android.app.Activity;

public class SeekExcutor extends BaseExcutor {

	public SeekExcutor(Activity context) {
		super(context);
	}

}
