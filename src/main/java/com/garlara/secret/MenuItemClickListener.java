package com.garlara.secret;

import android.view.View;
import android.widget.AdapterView;

class MenuItemClickListener implements AdapterView.OnItemClickListener {

	final WebCommonActivity activity;

	MenuItemClickListener(WebCommonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {

		// Closes the popup before acting; positions 0, 1 and 2 map to share, favourite and report,
		// and any other position does nothing.
		if (activity.popupMenu != null && activity.popupMenu.isShowing()) {
			activity.popupMenu.dismiss();
		}

		switch (position) {
		case 0: {
			activity.shareLink();
			break;
		}

		case 1: { // 收藏
			activity.addFavorite();
			break;
		}

		case 2: {
			activity.showReportDialog();
			break;
		}
		}
	}

}
