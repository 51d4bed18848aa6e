package com.garlara.secret.dao;

import android.content.Context;
import android.text.TextUtils;

import com.garlara.framework.fn.entity.FeedBackRecord;
import com.garlara.secret.api.UserSession;

public class FeedBackRecordDao extends BaseDao<FeedBackRecord>{
	
	public FeedBackRecordDao(Context context) {
		super(context);
	}

	/**
	 * Returns true only when the same content and chatType were already recorded for this user; a
	 * new save returns false.
	 */
	public boolean saveFeedback(String content,int chatType){
		if (!TextUtils.isEmpty(content)) {
			QueryBuilder queryBuilder = QueryBuilder.create().whereCurrentUser().where("content", content).where("chatType", chatType);
			FeedBackRecord feedBackRecord = findFirstWhere(queryBuilder.build());
			if (feedBackRecord != null) {
				return true;
			}
			else {
				feedBackRecord = new FeedBackRecord();
				feedBackRecord.setContent(content);
				feedBackRecord.setUserId(UserSession.getCurrentUserId());
				feedBackRecord.setChatType(chatType);
				save(feedBackRecord);
			}
		}
		return false;
	}

}
