/*
 * Records friend dynamic rows for the signed-in user and keeps a per-friend counter in
 * FriendInfoService in step with them. saveFriendDynamic first checks for a row with the same
 * friendid, dynamicType and dynamicId. It then inserts the dynamic and adds 1 to that friend's
 * dynamicCount inside one transaction. Lookups and deletes filter on userid equal to
 * Client.getUserId(), and a null friendid or a dynamicType of 0 counts as no match.
 */
package com.garlara.secret.service;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.garlara.secret.entity.FriendDynamic;
import com.garlara.secret.entity.FriendInfo;
import com.garlara.secret.util.Client;

import java.util.List;

public class FriendDynamicService extends DBService<FriendDynamic> {

	/**
	 * Built in the constructor, so each instance owns its own FriendInfoService, which in turn
	 * creates its own request and contract services.
	 */
	private FriendInfoService friendInfoService;
	
	public FriendDynamicService(Context context){
		super(context);
		friendInfoService = new FriendInfoService(context);
	}
	
	public void saveFriendDynamic(FriendDynamic friendDynamic){
		boolean isExist = isExitFriendDynamic(friendDynamic.getFriendid(), friendDynamic.getDynamicType(), friendDynamic.getDynamicId());
		if(!isExist){
			SQLiteDatabase db = fd.getDatabase();
			try {
				db.beginTransaction();
				
				fd.save(friendDynamic);
				
				FriendInfo friendInfo = new FriendInfo();
				friendInfo.setUserid(friendDynamic.getUserid());
				friendInfo.setFriendid(friendDynamic.getFriendid());
				// Passed as an increment: updateFriendDynamicCount adds it to the stored value,
				// e.g. 2 becomes 3, and changes nothing if no FriendInfo row exists. The lookup
				// uses Client.getUserId(), not the userid set above.
				friendInfo.setDynamicCount(1);
				friendInfoService.updateFriendDynamicCount(friendInfo);
				
				db.setTransactionSuccessful();
			} catch (Exception e) {
			} finally {
				db.endTransaction();
			}
			
		}
	}
	
	/**
	 * Counts every stored dynamic for the friend, whatever its type; a null friendid gives 0.
	 */
	public int getFriendDynamicCount(String friendid){
		if(friendid!=null){
			String strWhere = "userid="+DatabaseUtils.sqlEscapeString(String.valueOf(Client.getUserId()))+" AND friendid="+DatabaseUtils.sqlEscapeString(String.valueOf(friendid));
			List<FriendDynamic> datas = fd.findAllByWhere(clazz, strWhere);
			if(datas!=null){
				return datas.size();
			}
		}
		return 0;
	}
	
	private boolean isExitFriendDynamic(String friendid,int dynamicType,String dynamicId){
		// With friendid null or dynamicType 0 this reports no match, so saveFriendDynamic inserts
		// without a duplicate check.
		if(friendid!=null && dynamicType!=0){
			String strWhere = "userid="+DatabaseUtils.sqlEscapeString(String.valueOf(Client.getUserId()))+" AND friendid="+DatabaseUtils.sqlEscapeString(String.valueOf(friendid))+" AND dynamicType="+dynamicType+" AND dynamicId="+DatabaseUtils.sqlEscapeString(String.valueOf(dynamicId));
			List<FriendDynamic> datas = fd.findAllByWhere(clazz, strWhere);
			if(datas!=null && datas.size()>0){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns the first matching row; several can exist because rows of one type differ by
	 * dynamicId.
	 */
	public FriendDynamic getFriendDynamic(String friendid,int dynamicType){
		if(friendid!=null && dynamicType!=0){
			String strWhere = "userid="+DatabaseUtils.sqlEscapeString(String.valueOf(Client.getUserId()))+" AND friendid="+DatabaseUtils.sqlEscapeString(String.valueOf(friendid))+" AND dynamicType="+dynamicType;
			List<FriendDynamic> datas = fd.findAllByWhere(clazz, strWhere);
			if(datas!=null && datas.size()>0){
				return datas.get(0);
			}
		}
		return null;
	}
	
	/**
	 * Removes every row of this type for the friend, across all dynamicIds, and leaves
	 * dynamicCount unchanged.
	 */
	public void deleteDynamic(String friendid,int dynamicType){
		if(friendid!=null && dynamicType!=0){
			String strWhere = "userid="+DatabaseUtils.sqlEscapeString(String.valueOf(Client.getUserId()))+" AND friendid="+DatabaseUtils.sqlEscapeString(String.valueOf(friendid))+" AND dynamicType="+dynamicType;
			fd.deleteByWhere(clazz, strWhere);
		}
	}
}
