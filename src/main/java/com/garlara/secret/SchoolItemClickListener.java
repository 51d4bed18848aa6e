/*
 * Passes a tap on a school row, with the row position, to ChooseSchoolActivity.selectSchool after
 * logging it.
 */
package com.garlara.secret;

import android.view.View;
import android.widget.AdapterView;

class SchoolItemClickListener implements AdapterView.OnItemClickListener {
	final ChooseSchoolActivity activity;
	
	SchoolItemClickListener(ChooseSchoolActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.log("onItemClick " + position);
		// The position is used rather than the id, so the index refers to the list as displayed.
		activity.selectSchool(position);
	}

}
