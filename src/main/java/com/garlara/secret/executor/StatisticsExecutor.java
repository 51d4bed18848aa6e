/*
 * Builds the two profile visit statistics requests and sends them without progress; each reply
 * goes as a raw string to the caller's callback.
 */
package com.garlara.secret.executor;

import android.app.Activity;

import com.garlara.framework.base.RequestParams;
import com.garlara.secret.api.ApiUrls;

public class StatisticsExecutor extends BaseExcutor{

	public StatisticsExecutor(Activity activity){
		super(activity);
	}

	public void loadStatistics(String logIds,int currentPage,int size,final ResultCallback<String> callback){
		RequestParams params = new RequestParams();
		params.put("page", currentPage);
		// The logIds argument is sent as dateType here, and as lastDate in postStatistics.
		params.put("dateType", logIds);
		params.put("pageSize", size);
		String url = ApiUrls.buildUrlWithParams(ApiUrls.getVisitProfileLog, params.build());
		http.get(url,new StatisticsCallBack(this,false, callback));
		
	}

	public void postStatistics(String logIds,final ResultCallback<String> callback){
		RequestParams params = new RequestParams();
		params.put("lastDate", logIds);
		String url = ApiUrls.buildDefaultUrl(ApiUrls.getNewVisitProfile);
		// Unlike the paged load, these parameters travel as a POST form body to a URL without a
		// query.
		http.post(url, params.toAjaxParams(), new StatisticsPostCallBack(this,false, callback));
		
	}
	
}
