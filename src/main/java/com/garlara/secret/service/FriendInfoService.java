/*
 * Keeps the signed-in user's friend-list rows and keeps them in step with the friend-request and
 * friend-contract tables. Accepting a friend saves the row if it is absent, marks the request with
 * status 1 and sets the contract's isFriend flag. Deleting a friend removes the row and the
 * request and clears that flag. Each row also carries dynamicCount, which FriendDynamicService
 * increments and updateFriendDynamicCount(String) resets. Every query filters on userid equal to
 * Client.getUserId().
 */
package com.garlara.secret.service;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.garlara.secret.entity.FriendInfo;
import com.garlara.secret.util.Client;

import java.util.List;

public class FriendInfoService extends DBService<FriendInfo> {

	private FriendRequestService friendRequestService;
	
	private FriendContractsService friendContractsService;
	
	public FriendInfoService(Context context){
		super(context);
		friendRequestService = new FriendRequestService(context);
		friendContractsService = new FriendContractsService(context);
	}
	
	public List<FriendInfo> getAllFriend(){
		String strWhere = "userid="+DatabaseUtils.sqlEscapeString(String.valueOf(Client.getUserId()));
		return fd.findAllByWhere(clazz, strWhere);
	}
	
	/**
	 * Unlike saveFriend(FriendInfo), this inserts without a duplicate check. An exception in any
	 * insert leaves the transaction unmarked, so endTransaction rolls it back.
	 */
	public void saveFriend(List<FriendInfo> datas) {
		SQLiteDatabase db = fd.getDatabase();
		try {
			db.beginTransaction();
			for (FriendInfo obj : datas) {
				fd.save(obj);
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
		} finally {
			db.endTransaction();
		}
	}
	
	public void saveFriend(FriendInfo obj){
		FriendInfo temp = getFriendInfo(obj);
		if(temp==null){
			fd.save(obj);
		}
	}
	
	public void agreenAddFriend(FriendInfo baseFriendInfo){
		FriendInfo friendInfo = getFriendInfo(baseFriendInfo);
		if(friendInfo==null){
			fd.save(baseFriendInfo);
		}
		// These two calls run even when the friend row already existed, and each does nothing if
		// its own table has no row for this friendid.
		friendRequestService.updateStatus(baseFriendInfo.getFriendid());
		
		friendContractsService.updateIsFriend(baseFriendInfo.getFriendid());
	}
	
	public void updateFriendDynamicCount(FriendInfo friendInfo){
		FriendInfo tempObject = getFriendInfo(friendInfo);
		if(tempObject!=null){
			// The caller's count is a delta: stored 2 plus 1 stores 3.
			tempObject.setDynamicCount((tempObject.getDynamicCount()+friendInfo.getDynamicCount()));
			fd.update(tempObject);
		}
	}
	
	public void updateFriendDynamicCount(String friendid){
		FriendInfo temp = new FriendInfo();
		temp.setFriendid(friendid);
		FriendInfo tempObject = getFriendInfo(temp);
		if(tempObject!=null){
			tempObject.setDynamicCount(0);
			fd.update(tempObject);
		}
	}
	
	/**
	 * Only friendid is read from info; the user comes from Client.getUserId(), not from info's
	 * userid.
	 */
	public FriendInfo getFriendInfo(FriendInfo info){
		if(info!=null){
			String strWhere = "userid="+DatabaseUtils.sqlEscapeString(String.valueOf(Client.getUserId()))+" AND friendid="+DatabaseUtils.sqlEscapeString(String.valueOf(info.getFriendid()));
			List<FriendInfo> datas = fd.findAllByWhere(clazz, strWhere);
			if(datas!=null && datas.size()>0){
				return datas.get(0);
			}
		}
		return null;
	}
	
	public boolean isExistFriend(String friendid){
		if(friendid!=null){
			String strWhere = "userid="+DatabaseUtils.sqlEscapeString(String.valueOf(Client.getUserId()))+" AND friendid="+DatabaseUtils.sqlEscapeString(String.valueOf(friendid));
			List<FriendInfo> datas = fd.findAllByWhere(clazz, strWhere);
			if(datas!=null && datas.size()>0){
				return true;
			}
		}
		return false;
	}
	
	public void deleteFriend(String friendid){
		if(friendid!=null){
			String strWhere = "userid="+DatabaseUtils.sqlEscapeString(String.valueOf(Client.getUserId()))+" AND friendid="+DatabaseUtils.sqlEscapeString(String.valueOf(friendid));
			fd.deleteByWhere(clazz, strWhere);
			// FriendRequestService finds the request by Client.getUserId() and friendid.
			friendRequestService.deleteFriendRequest(Client.getUserId(), friendid);
			friendContractsService.deleteFriend(friendid);
		}
	}
	
	public int getDynamicCount(){
		// Counts friends with pending dynamics, not their sum: counts of 3, 0 and 1 give 2.
		String strWhere = "userid="+DatabaseUtils.sqlEscapeString(String.valueOf(Client.getUserId()))+" AND dynamicCount>0";
		List<FriendInfo> datas = fd.findAllByWhere(clazz, strWhere);
		if(datas!=null){
			return datas.size();
		}
		return 0;
	}
}
