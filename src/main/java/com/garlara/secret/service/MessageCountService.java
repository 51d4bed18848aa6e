package com.garlara.secret.service;

import android.content.Context;

import com.garlara.secret.entity.MessageCount;

import java.util.List;

/**
 * 已读的消息计数：按类型（1 自己的秘密，2 收藏的秘密）和话题记录
 */
public class MessageCountService extends DBService<MessageCount> {

	public MessageCountService(Context context) {
		super(context);
	}

	// 该类型的话题是否已读（没有未读记录）
	public boolean isRead(String type, String topicId) {
		return findBy(new String[] { "type", "topicId" }, type, topicId) == null;
	}

	// 删除该类型话题的未读记录
	public void del(String type, String topicId) {
		MessageCount count;
		while ((count = findBy(new String[] { "type", "topicId" }, type, topicId)) != null) {
			delete(count);
		}
	}

	public List<MessageCount> findByType(String type) {
		return findListBy("type", type);
	}
}
