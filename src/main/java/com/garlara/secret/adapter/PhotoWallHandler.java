/*
 * Turns the reply to a music-to-secret request into a one-item photo wall: the same response is
 * parsed as both a PhotoWallDetail and a Secret, the chat's music JSON replaces both content
 * texts, and PhotoWallShowActivity is started for a result.
 */
package com.garlara.secret.adapter;

import android.content.Intent;

import com.garlara.secret.PhotoWallShowActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.PhotoWallDetail;
import com.garlara.secret.entity.Secret;
import com.garlara.secret.util.HttpHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class PhotoWallHandler extends HttpHandler {
	final MusicToSecretClickListener holder;

	PhotoWallHandler(MusicToSecretClickListener holder) {
		this.holder = holder;
	}

	@Override
	public void onSuccessResult(ApiResponse response, String raw) {
		super.onSuccessResult(response, raw);
		PhotoWallDetail topic = response.parseInfo(PhotoWallDetail.class);
		Secret secret = response.parseInfo(Secret.class);
		// Nothing opens unless both parses return a value.
		if (secret != null && topic != null) {
			topic.setContentText(holder.chat.getMusicJson());
			secret.setDetail(topic);
			secret.setContentText(holder.chat.getMusicJson());

			List<Secret> datas = new ArrayList<Secret>();
			datas.add(secret);
			Intent intent = new Intent();
			intent.putExtra("currentPosition", 0);
			// The list goes in as a Serializable extra, with position 0 selecting its only item.
			intent.putExtra("secrets", (Serializable) datas);
			intent.putExtra("cid", holder.chatContext.conversation.getCid());
			intent.putExtra("conversation", holder.chatContext.conversation);
			intent.putExtra("chat", holder.chat);
			intent.setClass(holder.chatContext.chatActivity, PhotoWallShowActivity.class);
			holder.chatContext.chatActivity.startActivityForResult(intent, 0);
		}
	}
}
