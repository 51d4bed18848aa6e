/*
 * Loads conversations, hotspots, diaries and user cards with a disk cache in front of the network.
 * Each load method checks the id, looks up the raw response body under a per-kind key, and either
 * parses the cached body or fetches a new one. The fetch callbacks store the new body under the
 * same key and then call the matching parse method, so cached and fresh data take one path.
 * Parsing hands an entity to the callback only when the response code is OK and the entity is not
 * null.
 */
package com.garlara.secret.executor;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.image.DiskCache;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.Diary;
import com.garlara.secret.entity.Hotspot;
import com.garlara.secret.entity.UserCard;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.UserSession;

/**
 * 带缓存的信息获取
 */
public class InfoCacheExecutor extends BaseExcutor {
	
	private ConversationExecutor conversationExecutor;
	/**
	 * Shared by all four kinds; entries are raw response bodies keyed by a kind prefix plus the
	 * id.
	 */
	private DiskCache cache;
	
	public InfoCacheExecutor(Context context){
		super(context); 
		this.conversationExecutor=new ConversationExecutor(context);
		this.cache=DiskCache.getInstance(context);
	}

	
	/**
	 * 加载会话信息
	 * @param id
	 */
	public void loadConversation(long id, final ResultCallback<Conversation> callback){
		// An id of 0 or below returns without a request or a callback, so the caller gets no
		// result at all.
		if(id>0){
			// The local String cache shadows the DiskCache field inside this method.
			String cache=getCache("2FS_CON_INFO_"+id);
			if(TextUtils.isEmpty(cache)){
				fetchConversation(id,callback);  
			}else {
				parseConversation(cache,callback);
			}
		}
	}
	/**
	 * 加载热点信息
	 * @param id
	 */
	public void loadHotspot(int id, final ResultCallback<Hotspot> callback){
		if(id>0){
			String cache=getCache("2FS_HOTPOT_INFO_"+id);
			if(TextUtils.isEmpty(cache)){
				fetchHotspot(id,callback);  
			}else {
				parseHotspot(cache,callback);
			}
		}
	}
	/**
	 * 加载日记信息
	 * @param id
	 */
	public void loadDiary(int id, final ResultCallback<Diary> callback){
		if(id>0){
			String cache=getCache("2FS_DIARY_INFO_"+id);
			if(TextUtils.isEmpty(cache)){
				fetchDiary(id,callback);  
			}else {
				parseDiary(cache,callback);
			}
		}
	}
	/**
	 * 加载用户信息卡
	 * @param id
	 */
	public void loadUserCard(String id, final ResultCallback<UserCard> callback){
		if(!TextUtils.isEmpty(id)){
			String cache=getCache("2FS_USER_INFO_"+id);
			if(TextUtils.isEmpty(cache)){
				fetchUserCard(id,callback);  
			}else {
				parseUserCard(cache,callback);
			}
		}
	}
	
	
	/**
	 * 获取会话信息
	 */
	private void fetchConversation(long id, final ResultCallback<Conversation> callback){
		if(id>0){
			RequestParams params=new RequestParams();
			// Only cid varies per call; the other values are fixed for every conversation fetch.
			params.put("id",0);
			params.put("type", 1003);
			params.put("userID",0);
			params.put("conversationType",103);  
			params.put("cid",id);
			String url=ApiUrls.buildUrlWithParams(ApiUrls.getConversationPhp,params.toMap());
			http.get(url, new ConversationFetchCallback(this,false,id,callback));
		}
	}
	
	void parseConversation(String t,final ResultCallback<Conversation> callback){
		ApiResponse r= new ApiResponse(t);
		// If the code is not OK or the entity fails to parse, the callback is left uncalled and no
		// error is reported.
		if(r.isCodeOk()){
			Conversation entity=r.parseInfo(Conversation.class);
			if(entity!=null && callback!=null){
				callback.onResult(entity);
			}
		}
	}
	
	/**
	 * 获取用户信息卡
	 */
	private void fetchUserCard(String id, final ResultCallback<UserCard> callback){
		if(!TextUtils.isEmpty(id)){
			RequestParams params=new RequestParams();
			params.put("profileOwnerId",id);
			params.put("userId",UserSession.getCurrentUserId());
			String url=ApiUrls.buildUrlWithParams(ApiUrls.getDatingUserProfilePhp,params.toMap());
			http.get(url,new UserCardCallback(this,false,id,callback));
		}
	}
	
	void parseUserCard(String t,final ResultCallback<UserCard> callback){
		ApiResponse r= new ApiResponse(t);
		if(r.isCodeOk()){
			UserCard entity=r.parseInfo(UserCard.class);
			if(entity!=null && callback!=null){
				callback.onResult(entity);
			}
		}
	}
	
	/**
	 * 获取热点信息
	 */
	private void fetchHotspot(final int id, final ResultCallback<Hotspot> callback){
			// There is no id check here; loadHotspot has already rejected ids of 0 or below.
			RequestParams params=new RequestParams();
			params.put("topicid",id);
			String url=ApiUrls.buildUrlWithParams(ApiUrls.getEachDailyTopicPhp,params.toMap());
			http.get(url,new HotspotCallback(this,id,callback));
	}
	
	final void parseHotspot(String t,final ResultCallback<Hotspot> callback){
		ApiResponse r= new ApiResponse(t);
		if(r.isCodeOk()){
			Hotspot entity=r.parseInfo(Hotspot.class);
			if(entity!=null && callback!=null){
				callback.onResult(entity);
			}
		}
	}
	
	/**
	 * 获取日记信息
	 */
	private void fetchDiary(final int id, final ResultCallback<Diary> callback){
			RequestParams params=new RequestParams();
			params.put("diaryID",id);
			// UserSession.currentUser must be set before a diary is fetched.
			params.put("userID",UserSession.currentUser.getUserID());
			params.put("isRequestHeader", 1);
			params.put("pageSize",0);
			String url=ApiUrls.buildUrlWithParams(ApiUrls.userDiaryDetailPhp,params.toMap());
			http.get(url,new DiaryCallback(this,id,callback));
	}
	
	final void parseDiary(String t,final ResultCallback<Diary> callback){
		ApiResponse r= new ApiResponse(t);
		// Diaries are read from info2 with fastjson rather than through parseInfo; a null or empty
		// info2 gives no result.
		if(r.isCodeOk() && r.getInfo2()!=null && r.getInfo2().length()>0){
			Diary entity=JSON.parseObject(r.getInfo2(),Diary.class);
			if(entity!=null && callback!=null){
				callback.onResult(entity);
			}
		}
	}
	
	public void putCache(String key,String data){
		// Fetch callbacks store each raw body here before parsing it; the lifetime argument is
		// 172800, the number of seconds in 48 hours.
		cache.put(key,data,60*60*48);
	}
	public String getCache(String key){
		return cache.get(key);
	}
	
	
	
}
