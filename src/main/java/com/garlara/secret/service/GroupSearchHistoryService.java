/*
 * Keeps group search keywords with one row per keyWord: saving a keyword that already exists only
 * refreshes its searchTime, and a new keyword is inserted.
 */
package com.garlara.secret.service;

import android.content.Context;

import com.garlara.secret.entity.GroupSearchHistory;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GroupSearchHistoryService extends DBService<GroupSearchHistory> {

	public GroupSearchHistoryService(Context context) {
		super(context);
	}
	
	@Override
	public void save(GroupSearchHistory entity) {
		GroupSearchHistory oldEntity = findBy("keyWord", entity.getKeyWord());
		if(oldEntity != null){
			oldEntity.setSearchTime(new Date());
			fd.update(oldEntity);
		}else{
			super.save(entity);
		}
	}
	
	public List<GroupSearchHistory> findGroupSearchHistoryLastest5(){
		// Ordered by id, so a refreshed keyword keeps its original place in the list; the result
		// is never null.
		List<GroupSearchHistory> lstGroupSearchHistory = fd.findAllByWhere(clazz, "", "id desc limit 5");
		if(lstGroupSearchHistory == null){
			lstGroupSearchHistory = new ArrayList<GroupSearchHistory>();
		}
		return lstGroupSearchHistory;
	}
}
