package com.garlara.secret.dao;

import android.content.Context;
import android.database.DatabaseUtils;

import com.garlara.secret.entity.Diary;

public class DiaryDao extends BaseDao<Diary> {

	public DiaryDao(Context context) {
		super(context);
	}

	/**
	 * 保存修改了的头像信息到sqllite
	 */
	public void saveAvatarState(Diary diary){
		Diary byDiaryId = findByDiaryId(diary);
			if (byDiaryId != null) {
				byDiaryId.setHasChangedAvatar(diary.getHasChangedAvatar());
				db.update(byDiaryId);
			}else {
				db.save(diary);
			}
	}
	/**
	 * 保存当前的mask信息
	 */
	public void saveMaskState(Diary diary){
		Diary byDiaryId = findByDiaryId(diary);
			if (byDiaryId != null) {
				byDiaryId.setCurrentHasMask(diary.getCurrentHasMask());
				db.update(byDiaryId);
			}else {
				db.save(diary);
			}
	}
	
	/**
	 * 根据diary code查找相应的diary实体
	 */
	public Diary findByDiaryId(Diary diary){
		return findFirstWhere("diaryID = " + quoteSql(diary.getDiaryID()));
	}

	private static String quoteSql(Object value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

}
