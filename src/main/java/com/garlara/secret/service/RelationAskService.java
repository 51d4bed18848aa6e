package com.garlara.secret.service;

import android.content.Context;

import com.garlara.secret.entity.RelationAsk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 关系请求
 */
public class RelationAskService extends DBService<RelationAsk> {

	public static final int PAGE_SIZE = 20;

	public RelationAskService(Context context) {
		super(context);
	}

	/**
	 * One page of requests, newest first; a type or cate of -1 means any.
	 */
	public List<RelationAsk> findPage(int type, int cate, int status, int page) {
		Map<String, Object> conditions = new HashMap<String, Object>();
		if (type >= 0) {
			conditions.put("relationType", type);
		}
		if (cate >= 0) {
			conditions.put("cate", cate);
		}
		conditions.put("status", status);
		return findPageList(conditions, "id DESC", page, PAGE_SIZE);
	}

	public int findUnReadCount() {
		List<RelationAsk> list = findListBy("isRead", "0");
		return list == null ? 0 : list.size();
	}

	public RelationAsk findByCidAndPairUserId(long cid, String pairUserId) {
		return findBy(new String[] { "cid", "otherSideId" }, cid, pairUserId);
	}

	@Override
	public void update(RelationAsk ask) {
		if (ask != null) {
			super.update(ask);
		}
	}
}
