/*
 * Opens the detail screen for the tapped gift. It passes the commodity id along with the
 * recipient, conversation, nickname and avatar held by the home activity.
 */
package com.garlara.secret;

import android.view.View;

import com.garlara.secret.adapter.BaseGridAdapter;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.entity.Gift;

class GiftItemClickListener implements BaseGridAdapter.OnItemClickListener {
	final GiftHomeActivity activity;

	GiftItemClickListener(GiftHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View v, int position, long id) {
		// 进入礼品详情
		Gift gift = activity.gifts.get(position);
		if (gift != null) {
			int giftId = gift.getCommodityId();
			Navigator.openGiftDetailFull(activity.context, gift, giftId, activity.sendUserId, activity.conversation,
					null, activity.nickname, activity.avatar);
		}
	}

}
