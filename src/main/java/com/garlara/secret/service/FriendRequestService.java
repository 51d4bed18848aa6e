/*
 * Stores friend requests for the signed-in user, each one identified by Client.getUserId() and
 * friendId. The private getFriendRequest lookup backs the deduplicated save, deletion and
 * updateStatus, which sets status to 1. isRead tracks whether a request has been seen:
 * getNoReadCount counts zeros, and updateDataReaded sets ones inside a transaction.
 */
package com.garlara.secret.service;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.garlara.secret.entity.FriendRequest;
import com.garlara.secret.util.Client;

import java.util.List;

public class FriendRequestService extends DBService<FriendRequest> {

	public FriendRequestService(Context context) {
		super(context);
	}
	
	public List<FriendRequest> getFriendRequests(){
		// Highest id first.
		String order = "id desc";
		String strwhere = "userid="+DatabaseUtils.sqlEscapeString(String.valueOf(Client.getUserId()));
		return fd.findAllByWhere(clazz, strwhere,order);
	}
	
	public int getNoReadCount(){	
		String strWhere = "isRead=0 AND userid="+DatabaseUtils.sqlEscapeString(String.valueOf(Client.getUserId()));
		List<FriendRequest> datas = fd.findAllByWhere(clazz, strWhere);
		if(datas!=null){
			return datas.size();
		}
		return 0;
	}
	
	public void deleteFriendRequest(String userid,String friendId){
		FriendRequest tempObject = getFriendRequest(friendId);
		if(tempObject!=null){
			fd.delete(tempObject);
		}
	}
	
	/**
	 * Only friendId is checked, so a new request from a friend who already has a stored request is
	 * dropped, whatever that request's status.
	 */
	public void saveFriendRequest(FriendRequest friendRequest){
		FriendRequest tempObject = getFriendRequest(friendRequest.getFriendId());
		if(tempObject==null){
			fd.save(friendRequest);
		}
	}
	
	public void updateStatus(String friendid){
		FriendRequest friendRequest = getFriendRequest(friendid);
		if(friendRequest!=null){
			friendRequest.setStatus(1);
			fd.update(friendRequest);
		}
	}
	
	private FriendRequest getFriendRequest(String friendid){
		String strWhere = "userid="+DatabaseUtils.sqlEscapeString(String.valueOf(Client.getUserId()))+" AND friendId="+DatabaseUtils.sqlEscapeString(String.valueOf(friendid));
		List<FriendRequest> tempDatas = fd.findAllByWhere(clazz, strWhere);
		if(tempDatas!=null && tempDatas.size()>0){
			return tempDatas.get(0);
		}
		return null;
	}
	
	/**
	 * beginTransaction is outside the try, so a failure to start the transaction propagates rather
	 * than returning false. The method returns false if any update throws, yet the objects in
	 * datas keep isRead 1 after the rollback.
	 */
	public boolean updateDataReaded(List<FriendRequest> datas) {
		boolean result = true;
		SQLiteDatabase db = fd.getDatabase();
		db.beginTransaction();
		try {
			for (FriendRequest obj : datas) {
				obj.setIsRead(1);
				fd.update(obj);
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			result = false;
		} finally {
			db.endTransaction();
		}
		return result;
	}
}
