/*
 * Shares a diary by tapping its share area. It builds a forward link from the diary id and a
 * message naming both the current user and the diary's author, then opens the forward screen with
 * the adapter's context.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.api.ForwardUris;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Diary;

class ShareClickListener implements View.OnClickListener {
	final Diary diary;
	final CircleAdapter adapter;

	ShareClickListener(CircleAdapter adapter, Diary diary) {
		this.adapter = adapter;
		this.diary = diary;
	}

	@Override
	public void onClick(View v) {
		String diaryMsg = UserSession.getNickname() + "推荐"
				+ diary.getNickname() + "的轻日记";
		String diaryLink = ForwardUris.buildForwardUri(2,
				diary.getDiaryID() + "", null);
		Navigator.openForwardWithMsg(adapter.context, diaryLink, diaryMsg);
	}

}
