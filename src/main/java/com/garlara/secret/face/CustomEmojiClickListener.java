/*
 * Handles taps on the custom-emoji pages that FaceRelativeLayout2 builds, reading the tapped
 * CustomEmojj from the view holder's icon tag. The marker values "editEmojj", "diceEmojj" and
 * "guessEmojj" open the editor activity or send a random dice or guess text. Any other non-empty
 * value is sent as a chat type 24 message.
 */
package com.garlara.secret.face;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.garlara.framework.fn.entity.Media;
import com.garlara.secret.CustomEmojjActivityMain;
import com.garlara.secret.IChatActivity;
import com.garlara.secret.entity.ConversationMessage;
import com.garlara.secret.entity.CustomEmojj;
import com.garlara.view.toast.IlunToast;

class CustomEmojiClickListener implements AdapterView.OnItemClickListener {

	/**
	 * Owning panel; supplies the context, the media lookup and the random dice and guess builders.
	 */
	final FaceRelativeLayout2 layout;

	CustomEmojiClickListener(FaceRelativeLayout2 layout) {
		this.layout = layout;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		IChatActivity context = (IChatActivity) layout.context;
		// Cells whose view has no tag are ignored.
		if (view.getTag() != null) {

			CustomFaceAdapter.CustomFaceViewHolder vh = (CustomFaceAdapter.CustomFaceViewHolder) view.getTag();
			CustomEmojj emojj = (CustomEmojj) vh.icon.getTag();

			String uri = emojj.getBigEmojj();
			if (uri.equals("editEmojj")) {
				context.startActivity(CustomEmojjActivityMain.class);
			} else if (uri.equals("diceEmojj")) {
				// 点击骰子表情包时，随机获取骰子消息
				ConversationMessage mge = layout.getRandomDice();
				context.getChatFragment().sendMessageWithoutCallback(mge);
			} else if (uri.equals("guessEmojj")) {
				// 点击石头剪刀布表情包时，随机获取猜拳消息
				ConversationMessage mge = layout.getRandomGuess();
				context.getChatFragment().sendMessageWithoutCallback(mge);
			} else {

				ConversationMessage mge = new ConversationMessage();
				// Type 24 is also the type EmojiClickListener uses for package emojis.
				mge.setChatType(24);

				if (!TextUtils.isEmpty(uri)) {
					// The value is looked up as a media URI; a hit with a non-empty URL is sent as
					// a photo, otherwise the raw value is sent as content and detail.
					Media media = layout.mediaManager.findByUri(uri);
					if (media != null && !TextUtils.isEmpty(media.getUrl())) {
						mge.setPhotoUrl(media.getUrl());
					} else {
						mge.setContent(uri);
						mge.setContentDetail(uri);
					}

					context.getChatFragment().sendMessageWithoutCallback(mge);
				} else {
					new IlunToast(layout.context).show("获取图片错误");
				}

			}
		}

	}
}
