/*
 * Handles taps in the diary detail menu popup: position 0 shares the diary, and position 1 deletes
 * it for its owner or reports it for anyone else.
 */
package com.garlara.secret;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class DiaryDetailMenuItemClickListener implements AdapterView.OnItemClickListener {
	DiaryDetailMenuItemClickListener(DiaryDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The popup is closed before acting, for every position including unknown ones.
		if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
			activity.popupWindow.dismiss();
		}
		switch (position) {
			case 0:
				activity.shareDiary();
				break;
			case 1:
				if (activity.isOwner()) {
					// When loadNetworkConnected returns false the owner's tap does nothing further
					// here; otherwise the caller gets ACTION_DEL and the diary ID as the result.
					if (activity.loadNetworkConnected()) {
						activity.diaryManager.deleteDiary(activity.diary);
						Intent intent = new Intent();
						intent.putExtra("action", DiaryDetailActivity.ACTION_DEL);
						intent.putExtra("id",
								activity.diary.getDiaryID());
						activity.setResult(Activity.RESULT_OK, intent);
						activity.finish();
					}
				} else {
					activity.diaryManager.reportDiary(activity.diary);
				}
				break;
			default:
				break;
		}
	}
	
	final DiaryDetailActivity activity;
}
