/*
 * Click handler for an education entry on the user card. An entry whose modifiable flag is not 1
 * only gets a notice toast. An editable entry opens EditEducationInfoActivity in modify mode,
 * passing the real name and the entry, and waits for a result under request code 5033.
 */
package com.garlara.secret;

import android.content.Intent;
import android.view.View;

import com.garlara.secret.entity.EduBgDetail;

class EduEditClickListener implements View.OnClickListener {

	final UserCardActivity.EducationAdapter adapter;

	final EduBgDetail detail;

	EduEditClickListener(UserCardActivity.EducationAdapter adapter,
			EduBgDetail detail) {
		this.adapter = adapter;
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		// Any value other than 1, including 0, blocks editing.
		if (detail.getModifiable() != 1) {
			String notice = adapter.context.getResources().getString(
					R.string.edu_can_not_change_notice);
			adapter.toast(notice);
			return;
		}

		Intent intent = new Intent(adapter.context,
				EditEducationInfoActivity.class);
		intent.putExtra("action", EditEducationInfoActivity.ACTION_MODIFY);
		intent.putExtra("realName", adapter.userCardActivity.userCard.getRealName());
		intent.putExtra("edu", detail);
		adapter.userCardActivity.startActivityForResult(intent,
				5033);
	}

}
