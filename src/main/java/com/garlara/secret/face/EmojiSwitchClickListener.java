/*
 * Reacts to a tap on one switch tab: it moves the highlight to this tab unless it is tab 0, then
 * branches on the switch type.
 */
package com.garlara.secret.face;

import android.view.View;

import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.R;
import com.garlara.secret.entity.EmojiSwitch;

class EmojiSwitchClickListener implements View.OnClickListener {

	private final EmojiSwitchAdapter adapter;
	private final int position;
	private final EmojiSwitch emojiSwitch;

	EmojiSwitchClickListener(EmojiSwitchAdapter adapter, int position,
			EmojiSwitch emojiSwitch) {
		this.adapter = adapter;
		this.position = position;
		this.emojiSwitch = emojiSwitch;
	}

	@Override
	public void onClick(View view) {
		if (position != 0) {
			adapter.selectedPosition = position;
			adapter.notifyDataSetChanged();
		}

		// Type 0 reloads the switch list, 1 shows the emoji panel, 2 the custom panel and 3 the
		// package given by getPackageId; other types only move the highlight.
		switch (emojiSwitch.getType()) {
		case 0:
			adapter.faceLayout.loadEmojiSwitches();
			// When the preference check passes it is reset and this entry's icon is changed; the
			// EmojiSwitch is the same object the adapter binds, so the refresh draws the new icon.
			if (PreferenceHelper.isExtraFaceNoticeShown(adapter.context)) {
				PreferenceHelper.resetExtraFaceNotice(adapter.context);
				adapter.faceLayout.resetFaceButton();
				emojiSwitch
						.setResId(R.drawable.ic_emojiswitch_add_redpoint);
				adapter.notifyDataSetChanged();
			}
			break;
		case 1:
			adapter.faceLayout.showEmojiPanel();
			break;
		case 2:
			adapter.faceLayout.showCustomPanel();
			break;
		case 3:
			adapter.faceLayout.showIlunEmojis(emojiSwitch.getPackageId());
			break;
		default:
			break;
		}
	}

}
