/*
 * A Dialog subclass that adds nothing: its onCreate only calls the base implementation.
 */
package com.garlara.secret.avatar;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public class PlainDialog extends Dialog {

	public PlainDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
