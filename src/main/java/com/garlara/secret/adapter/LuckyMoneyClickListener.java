/*
 * Opens FaceMoneyMissionCheckActivity for a lucky-money message whose content detail is a JSON
 * object with a non-empty luckyId, passing the ID as the "luckyId" extra.
 */
package com.garlara.secret.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.garlara.secret.FaceMoneyMissionCheckActivity;
import com.garlara.secret.entity.Chat;

import org.json.JSONException;
import org.json.JSONObject;

class LuckyMoneyClickListener implements View.OnClickListener{

	final ChatAdapter adapter;
	final Chat chat;

	LuckyMoneyClickListener(ChatAdapter adapter, Chat chat) {
		this.adapter = adapter;
		this.chat = chat;
	}

	@Override
	public void onClick(View v) {
		String content = chat.getContentDetail();
		try {
			JSONObject json = new JSONObject(content);
			if (json != null && content.contains("luckyId")) {
				if(!json.isNull("luckyId")){
				}
				// A luckyId that is missing or not convertible to a string throws JSONException,
				// which is caught below, so the tap has no effect.
				String luckyId = json.getString("luckyId");
				if(!TextUtils.isEmpty(luckyId)){
					Intent intent = new Intent(adapter.chatActivity,
							FaceMoneyMissionCheckActivity.class);
					intent.putExtra("luckyId", luckyId);
					adapter.chatActivity.startActivity(intent);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
