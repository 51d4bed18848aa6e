/*
 * Keeps one local Diary row per diaryID. Each update method looks up the stored row by ID and
 * copies over one flag, or saves the passed diary whole when no row exists. getDiary runs the same
 * lookup.
 */
package com.garlara.secret.service;

import android.content.Context;

import com.garlara.secret.entity.Diary;

public class DiaryService extends DBService<Diary> {

	public DiaryService(Context context) {
		super(context);
	}

	// 更新是否更换过头像
	public void updateHasChangedAvatar(Diary diary) {
		String strWhere = "diaryID = '" + diary.getDiaryID() + "'";
		Diary oldDiary = findBy(strWhere);
		if(null != oldDiary){
			// Only this flag is copied, so the passed diary's other fields are ignored when a row
			// already exists.
			oldDiary.setHasChangedAvatar(diary.getHasChangedAvatar());
			fd.update(oldDiary); 
		}else{
			// A new row takes every field of the passed diary, not just the flag.
			fd.save(diary); 
		}
	}
	
	// 更新最新的匿名状态
	public void updateCurrentHasMask(Diary diary) {
		String strWhere = "diaryID = '" + diary.getDiaryID() + "'";
		Diary oldDiary = findBy(strWhere);
		if(null != oldDiary){
			oldDiary.setCurrentHasMask(diary.getCurrentHasMask());
			fd.update(oldDiary);  
		}else{
			fd.save(diary);  
		}
	}
	
	public Diary getDiary(Diary diary){
		String strWhere = "diaryID = '" + diary.getDiaryID() + "'";
		return findBy(strWhere);
	}
}
