package com.garlara.secret;

import android.view.View;
import android.widget.PopupWindow;

/**
 * When the type popup closes, in any way, its arrow points down again and the shade goes.
 */
class TotalSearchPopupDismissListener implements PopupWindow.OnDismissListener {
	final GroupSearchActivity activity;

	TotalSearchPopupDismissListener(GroupSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.totalConversationImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.img_search_pre));
		activity.categoryMask.setVisibility(View.GONE);
	}
}
