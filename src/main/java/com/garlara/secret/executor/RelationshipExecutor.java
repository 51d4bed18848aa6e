/*
 * Sends relationship requests for the current session user: loading the relationship list into a
 * local table, blacklist changes for a user or a conversation member, and support status. It also
 * stores a per-user pair time in preferences. Each request builds its URL from an ApiUrls constant
 * and hands the inherited http client a callback that handles the result. The removeFromBlacklist
 * overloads only forward to updateRelation and updateChildRelation.
 */
package com.garlara.secret.executor;

import android.content.Context;
import android.text.TextUtils;

import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.dao.RelationshipDao;
import com.garlara.secret.entity.Friend;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.UserSession;

public class RelationshipExecutor extends ContextExcuter {
	public RelationshipExecutor(Context context){
		super(context);
	}
	
	public void loadRelationships(final BaseExcutor.ResultCallback<String> callback){
		RelationshipDao r=new RelationshipDao(context);
		// The table is created before the request so that RelationListCallback can clear and
		// refill it.
		r.createTable();
		RequestParams params=new RequestParams();
		params.put("userId",UserSession.getCurrentUserId());
		params.put("page",1); 
		params.put("pageSize",20);
		params.put("relationType",-1);
		String url=ApiUrls.buildUrlWithParams(ApiUrls.relationshipListPhp,params.toMap());
		http.get(url,new RelationListCallback(this,r,callback));
	}
	
	/**
	 * 保存配对时间
	 */
	public static void savePairTime(ApiResponse info){
		String cTime=info.getString("currentTime",info.getInfo2());
		// Nothing is stored when the time read from the response is empty, so a previously saved
		// time stays.
		if(!TextUtils.isEmpty(cTime)){
			// The key ends in the current user id, so each account on the device keeps its own
			// pair time.
			PreferenceHelper.putString2("SC_PAIR_TIME"+UserSession.getCurrentUserId(),cTime);
		}
	}
	public static String loadPairTime(){
		// Returns an empty string when no time was saved for the current user.
		return PreferenceHelper.getString2("SC_PAIR_TIME"+UserSession.getCurrentUserId(),"");
	}
	
	/**
	 * 修改是否收入黑名单
	 */
	public void updateRelation(String friendId,int blockType){
		RequestParams params=new RequestParams();
		// UserSession.currentUser must be set here; the other requests use getCurrentUserId
		// instead.
		params.put("userId",UserSession.currentUser.getUserID());  
		params.put("friendId",friendId);
		params.put("action", blockType);
		String url=ApiUrls.buildUrlWithParams(ApiUrls.blacklistUserPhp,params.toMap());
		http.get(url, new BlacklistResultCallback(this,blockType));
	}
	/**
	 * 更新关系
	 * @param cid
	 * @param follow
	 * @param blockType
	 */
	public void updateChildRelation(long cid,long follow,int blockType){
		RequestParams params=new RequestParams();
		params.put("cid",cid);
		params.put("childId",follow);
		params.put("userId",UserSession.getCurrentUserId());
		params.put("action", blockType);
		String url=ApiUrls.buildUrlWithParams(ApiUrls.childRelationPhp,params.toMap());
		http.get(url, new BlacklistUpdateCallback(this,blockType));
	}
	public void setSupportStatus(String userId,int stype){
		RequestParams params=new RequestParams();
		params.put("isSupport",stype);
		params.put("userId", UserSession.getCurrentUserId());
		params.put("supportUserId", userId);
		String url=ApiUrls.buildDefaultUrl(ApiUrls.likeUserPhp);
		http.post(url, params.toAjaxParams(), new PassThroughCallback(this));
	}
	/**
	 * Sends the same request as setSupportStatus; only the callback differs, with
	 * FriendInfoCallback receiving a ResultCallback typed for Friend.
	 */
	public void setSupportStatusAndNotify(String userId,int stype,BaseExcutor.ResultCallback<Friend> callback){
		RequestParams params=new RequestParams();
		params.put("isSupport",stype);
		params.put("userId", UserSession.getCurrentUserId());
		params.put("supportUserId", userId);
		String url=ApiUrls.buildDefaultUrl(ApiUrls.likeUserPhp);
		http.post(url, params.toAjaxParams(), new FriendInfoCallback(this,callback));
	}

	/** Takes a user off the blacklist: the relation update with the given block type. */
	public void removeFromBlacklist(String friendId, int blockType) {
		updateRelation(friendId, blockType);
	}

	/** Takes a conversation member off the blacklist. */
	public void removeFromBlacklist(long cid, long follow, int blockType) {
		updateChildRelation(cid, follow, blockType);
	}
}
