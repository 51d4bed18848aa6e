package com.garlara.secret.service;

import android.content.Context;

import com.garlara.secret.dao.SystemMessageUnreadDao;
import com.garlara.secret.entity.Chat;

/**
 * 系统消息未读数（旧接口），存于 SystemMessageUnreadDao
 */
public class SystemMessageUnreadService {

	private final SystemMessageUnreadDao dao;

	public SystemMessageUnreadService(Context context) {
		dao = new SystemMessageUnreadDao(context);
	}

	// 记下一条将要保存的系统消息（已读状态沿用已存的记录）
	public void updateInc(Chat chat) {
		dao.recordSystemChat(chat);
	}

	public int findUnreadCount() {
		return dao.getUnreadCount();
	}
}
