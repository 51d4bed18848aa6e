package com.garlara.secret;

import android.view.View;
import android.widget.AdapterView;

/**
 * The sample question only shows how a question looks: any tap on an answer closes it.
 */
class ItemDismissListener implements AdapterView.OnItemClickListener {
	final GroupCreateThridActivity activity;

	ItemDismissListener(GroupCreateThridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.questionDialog != null) {
			activity.questionDialog.dismiss();
		}
	}
}
