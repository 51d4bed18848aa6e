/*
 * Manages the signed-in user's Friend rows, which are split by an integer type and stored with
 * userId set from Client.getUserId(). Listing methods page with SQL limit and offset. Existence
 * checks build equality filters through buildWhereSql and count any row findBy returns as a match.
 * The save variants deduplicate on different keys: save2faces on friendId plus type, and savePhone
 * on mobile with type forced to 1. The overridden save inserts without a check. The save methods
 * and paged queries do nothing when Client.isLogin() is false.
 */
package com.garlara.secret.service;

import android.content.Context;
import android.database.DatabaseUtils;

import com.garlara.secret.entity.Friend;
import com.garlara.secret.util.Client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendService extends DBService<Friend> {

	public FriendService(Context context) {
		super(context);
	}

	/**
	 * Returns null when no user is logged in.
	 */
	public List<Friend> findByType(int type, int page, int pageSize) {
		List<Friend> datas = null;
		if (Client.isLogin()) {
			String where = "userId = "
					+ DatabaseUtils.sqlEscapeString(String.valueOf(Client.getUserId()))
					+ " AND type = " + type;
			// Pages are 1-based: page 3 with pageSize 20 gives limit 20 offset 40, which is rows
			// 41 to 60 in descending id order.
			String order = "id DESC limit " + pageSize + " offset "
					+ (page - 1) * pageSize;
			datas = fd.findAllByWhere(clazz, where, order);
		}
		return datas;
	}

	/**
	 * Returns an empty list rather than null when nobody is logged in; types 0, 2 and 3 are
	 * fetched together.
	 */
	public List<Friend> find2facesFriends(int page, int pageSize) {
		List<Friend> datas = new ArrayList<Friend>();
		if (Client.isLogin()) {
			String where = "userId = "
					+ DatabaseUtils.sqlEscapeString(String.valueOf(Client.getUserId()))
					+ " AND (type = 0 OR type = 2 OR type = 3)";
			String order = "id DESC limit " + pageSize + " offset "
					+ (page - 1) * pageSize;
			datas = fd.findAllByWhere(clazz, where, order);
		}
		return datas;
	}

	/**
	 * Matches on all five fields, with userId taken from entity, so a row that differs only in
	 * cid, childId or hasMask counts as absent.
	 */
	public boolean isExist(Friend entity) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", entity.getUserId());
		params.put("friendId", entity.getFriendId());
		params.put("cid", entity.getCid());
		params.put("childId", entity.getChildId());
		params.put("hasMask", entity.getHasMask());
		String where = this.buildWhereSql(params);
		Friend f = findBy(where);
		return f != null;
	}

	public boolean isExist(String friendId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", Client.getUserId());
		params.put("friendId", friendId);
		String where = this.buildWhereSql(params);
		Friend f = findBy(where);
		return f != null;
	}

	public boolean isExistPhone(String phoneNumber, int type) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", Client.getUserId());
		params.put("mobile", phoneNumber);
		params.put("type", type);
		String where = this.buildWhereSql(params);
		Friend f = findBy(where);
		return f != null;
	}

	public void deleteByFriendId(String friendId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", Client.getUserId());
		params.put("friendId", friendId);
		String where = this.buildWhereSql(params);
		Friend f = findBy(where);
		if (f != null) {
			delete(f);
		}
	}

	public boolean isExist(String friendId, int type) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", Client.getUserId());
		params.put("friendId", friendId);
		params.put("type", type);
		String where = this.buildWhereSql(params);
		Friend f = findBy(where);
		return f != null;
	}

	public void deleteBy(String friendId, int type) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", Client.getUserId());
		params.put("friendId", friendId);
		params.put("type", type);
		String where = this.buildWhereSql(params);
		Friend f = findBy(where);
		if (f != null) {
			delete(f);
		}
	}

	@Override
	public void save(Friend entity) {
		if (entity != null) {
			if (Client.isLogin()) {
				entity.setUserId(Client.getUserId());
				fd.save(entity);
			}
		}
	}

	public void save2faces(Friend entity) {
		if (entity != null) {
			if (Client.isLogin()) {
				entity.setUserId(Client.getUserId());
				if (!isExist(entity.getFriendId(), entity.getType())) {
					fd.save(entity);
				}
			}
		}
	}

	public void savePhone(Friend entity) {
		if (entity != null) {
			if (Client.isLogin()) {
				entity.setUserId(Client.getUserId());
				// Type is forced to 1 before the check, so the lookup and the stored row both use
				// type 1 whatever the caller set.
				entity.setType(1);
				if (!isExistPhone(entity.getMobile(), entity.getType())) {
					fd.save(entity);
				}
			}
		}
	}

	public void clear(int type) {
		// Page 1 with pageSize 99999 reads up to 99999 rows from offset 0, which are then deleted
		// one at a time without a transaction.
		List<Friend> datas = findByType(type, 1, 99999);
		if (datas != null && datas.size() > 0) {
			for (Friend friend : datas) {
				fd.delete(friend);
			}
		}
	}
}
