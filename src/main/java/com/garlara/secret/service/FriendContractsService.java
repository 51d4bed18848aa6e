/*
 * Stores and queries the signed-in user's friend-contract rows, each filtered by userid equal to
 * Client.getUserId() with values quoted by DatabaseUtils.sqlEscapeString. A row is identified by
 * that user id plus friendid, and single saves insert only when getFriendInfo finds no such row.
 * Friendship is kept as the isFriend flag rather than by row existence: updateIsFriend sets it to
 * 1 and deleteFriend sets it to 0, leaving the row in place.
 */
package com.garlara.secret.service;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.garlara.secret.entity.FriendContracts;
import com.garlara.secret.util.Client;

import java.util.List;

public class FriendContractsService extends DBService<FriendContracts>{
	
	public FriendContractsService(Context context){
		super(context);
	}
	
	public List<FriendContracts> getAllFriend(){
		String strWhere = "userid="+DatabaseUtils.sqlEscapeString(String.valueOf(Client.getUserId()));
		return fd.findAllByWhere(clazz, strWhere);
	}
	
	/**
	 * Each item goes through the duplicate check below. Any exception, including a null list,
	 * skips setTransactionSuccessful, so endTransaction rolls the whole batch back.
	 */
	public void saveFriend(List<FriendContracts> datas) {
		SQLiteDatabase db = fd.getDatabase();
		try {
			db.beginTransaction();
			for (FriendContracts obj : datas) {
				saveFriend(obj);
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
		} finally {
			db.endTransaction();
		}
	}
	
	/**
	 * A duplicate by user and friendid is skipped; the existing row is not updated with obj's
	 * fields.
	 */
	public void saveFriend(FriendContracts obj){
		FriendContracts temp = getFriendInfo(obj);
		if(temp==null){
			fd.save(obj);
		}
	}
	
	public void updateIsFriend(String friendid){
		FriendContracts temp = new FriendContracts();
		temp.setFriendid(friendid);
		FriendContracts tempObject = getFriendInfo(temp);
		if(tempObject!=null){
			tempObject.setIsFriend(1);
			fd.update(tempObject);
		}
		
	}
	
	public FriendContracts getFriendInfo(FriendContracts info){
		if(info!=null){
			// String.valueOf turns a null friendid into the text null, so the query then matches a
			// stored friendid of 'null' instead of failing.
			String strWhere = "userid="+DatabaseUtils.sqlEscapeString(String.valueOf(Client.getUserId()))+" AND friendid="+DatabaseUtils.sqlEscapeString(String.valueOf(info.getFriendid()));
			List<FriendContracts> datas = fd.findAllByWhere(clazz, strWhere);
			if(datas!=null && datas.size()>0){
				return datas.get(0);
			}
		}
		return null;
	}
	
	public boolean isExistFriend(String friendid){
		if(friendid!=null){
			String strWhere = "userid="+DatabaseUtils.sqlEscapeString(String.valueOf(Client.getUserId()))+" AND friendid="+DatabaseUtils.sqlEscapeString(String.valueOf(friendid));
			List<FriendContracts> datas = fd.findAllByWhere(clazz, strWhere);
			if(datas!=null && datas.size()>0){
				return true;
			}
		}
		return false;
	}
	
	public void deleteFriend(String friendid){
		FriendContracts temp = new FriendContracts();
		temp.setFriendid(friendid);
		FriendContracts tempObject = getFriendInfo(temp);
		if(tempObject!=null){
			tempObject.setIsFriend(0);
			fd.update(tempObject);
		}
	}

}
