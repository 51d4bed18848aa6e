/*
 * Returns the clicked EduBgPro item to the screen that launched ChooseProActivity, as the "pro"
 * extra with RESULT_OK, then finishes the activity.
 */
package com.garlara.secret;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garlara.secret.entity.EduBgPro;

class ProSelectClickListener implements View.OnClickListener {
	final ChooseProActivity.ProAdapter holder;
	final EduBgPro pro;

	ProSelectClickListener(ChooseProActivity.ProAdapter holder, EduBgPro pro) {
		this.holder = holder;
		this.pro = pro;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// Because it travels in an Intent extra, EduBgPro must be Serializable or Parcelable.
		intent.putExtra("pro", pro);
		holder.activity.setResult(Activity.RESULT_OK, intent);
		holder.activity.finish();
	}
}
