/*
 * Toggles a diary's like when it is tapped. It flips the local state, redraws the list at once so
 * the icon changes without waiting, and then sends the new state through the adapter's
 * DiaryExcutor.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.entity.Diary;

class CircleDiarySupportClickListener implements View.OnClickListener {
	final Diary diary;
	final CircleAdapter adapter;

	CircleDiarySupportClickListener(CircleAdapter adapter, Diary diary) {
		this.adapter = adapter;
		this.diary = diary;
	}

	@Override
	public void onClick(View v) {
		diary.toggleSupport();
		adapter.notifyDataSetChanged();
		adapter.diaryExecutor.supportDiary(diary);
	}
}
