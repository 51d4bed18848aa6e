/*
 * A plain Dialog subclass whose constructor and onCreate only pass through to Dialog and add no
 * content.
 */
package com.garlara.secret.view.module;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public class ManagerDialog extends Dialog{
	public ManagerDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
 
}
