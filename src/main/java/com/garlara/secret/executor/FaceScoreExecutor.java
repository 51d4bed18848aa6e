/*
 * Sends the face score (面容评分) requests: submitting a score for oneself or for another user,
 * loading faces to score, and paging the score records. Each method fills RequestParams, builds
 * the URL from an ApiUrls constant and passes the inherited http client a callback that relays the
 * raw body, always with showDialog true. The later methods only forward: loadFaceScoreLogs and
 * loadScoreLogs go to the paged loadFaceScores, while the String overload of loadFaceScores and
 * submitScore go to loadMatchCandidates with needSex -1.
 */
package com.garlara.secret.executor;

import android.content.Context;

import com.garlara.framework.base.RequestParams;
import com.garlara.secret.api.ApiUrls;

/**
 * 面容评分相关
 */
public class FaceScoreExecutor extends BaseExcutor {
	
	
	public FaceScoreExecutor(Context context){
		super(context);
	}
	
	/**
	 * 提交自己的评分和评语
	 * @param score
	 * @param comment
	 */
	public void submitFaceScore(final int score,final String comment,final ResultCallback<String> callback){
		RequestParams params=new RequestParams();
		params.put("faceScore",score);
		params.put("scoreComment",comment);
		// leaveWords is sent with every self score but is never filled by this method.
		params.put("leaveWords", "");
		String url=ApiUrls.buildDefaultUrl(ApiUrls.updateFaceScore);
		http.post(url,params.toAjaxParams(),new ScoreSubmitCallback(this,true,callback));
	}
	
	/**
	 * 针对对方评分
	 * @param score
	 * @param comment
	 * @param userId
	 * @param callback
	 */
	public void submitFaceScoreForOwner(final int score,final String comment,final String userId,final ResultCallback<String> callback){
		RequestParams params=new RequestParams();
		params.put("faceScore",score);
		params.put("scoreComment",comment);
		params.put("ownerId", userId);
		String url=ApiUrls.buildDefaultUrl(ApiUrls.commentFaceScore);  
		http.post(url,params.toAjaxParams(),new OwnerScoreCallback(this,true,callback));
	}
	
	/**
	 * 获取评分内容，needSex 为 -1
	 * @param limitMin
	 * @param limitMax
	 */
	public void loadMatchCandidates(String userId,int limitMin,int limitMax,final ResultCallback<String> callback){
		loadMatchCandidates(userId,limitMin,limitMax,-1,callback);
	}
	
	/**
	 * 获取评分内容
	 * @param userId
	 * @param limitColor
	 * @param limitMax
	 */
	public void loadMatchCandidates(String userId,int limitMin,int limitMax,int limitColor,final ResultCallback<String> callback){
		RequestParams params=new RequestParams();
		params.put("userId", userId);
		// The arguments go out under other names: limitMin as needCustomContent, limitMax as score
		// and limitColor as needSex.
		params.put("needCustomContent",limitMin);
		params.put("score",limitMax);
		params.put("needSex",limitColor);
		String url=ApiUrls.buildUrlWithParams(ApiUrls.getFaceScoreContent,params.toMap());
		http.get(url,new ScoreListCallback(this,true,callback));
	}
	
	/**
	 * 加载打分记录列表
	 */
	public void loadFaceScores(int page,int pageSize,final ResultCallback<String> callback){
		RequestParams params=new RequestParams();
		params.put("page", page);
		params.put("pageSize", pageSize);
		String url=ApiUrls.buildUrlWithParams(ApiUrls.getFaceScoreLog,params.toMap());
		http.get(url,new UserScoreListCallback(this,true,callback));
	}
	
	
	
	

	/** One page of the score records. */
	public void loadFaceScoreLogs(int page, int pageSize, final ResultCallback<String> callback) {
		loadFaceScores(page, pageSize, callback);
	}

	/**
	 * Sends the same request as loadFaceScoreLogs.
	 */
	public void loadScoreLogs(int page, int pageSize, final ResultCallback<String> callback) {
		loadFaceScores(page, pageSize, callback);
	}

	/** The faces to score for a user (getFaceScoreContent), needSex -1. */
	public void loadFaceScores(String userId, int limitMin, int limitMax, final ResultCallback<String> callback) {
		loadMatchCandidates(userId, limitMin, limitMax, callback);
	}

	/** Scores a user and gets the next faces to score (getFaceScoreContent). */
	public void submitScore(String userId, int limitMin, int score, final ResultCallback<String> callback) {
		// The score argument takes the limitMax slot, so submitScore("u1", 0, 80, cb) sends userId
		// u1, needCustomContent 0, score 80 and needSex -1 to getFaceScoreContent.
		loadMatchCandidates(userId, limitMin, score, callback);
	}
}
