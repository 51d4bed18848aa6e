/*
 * Loads pages of hotspot topics from the server, stores each page through HotspotService and hands
 * it to a HotspotCallback. It also refreshes view counts for a list of topics. The list is split
 * on a background thread into comma-joined topic-id strings of at most 200 ids each, and each
 * string is posted separately. Each response is parsed into hotspots, which a second background
 * task writes back through the service. The history and latest loaders differ only in which date
 * parameter carries the formatted polling time.
 */
package com.garlara.secret.executor;

import android.app.Activity;
import android.os.AsyncTask;

import com.garlara.framework.base.Params;
import com.garlara.secret.entity.Hotspot;
import com.garlara.secret.service.HotspotService;
import com.garlara.secret.util.ApiConstans;
import com.garlara.secret.util.Client;
import com.garlara.secret.util.HttpData;
import com.garlara.secret.util.PollingUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

public class HotspotExcutor extends BaseExcutor{
	
	/**
	 * Page size requested by both topic loaders.
	 */
	public static final int PAGE_SIZE = 10;
	/**
	 * Most topic ids sent in one view-count request; getUpdateData splits larger lists by this.
	 */
	public static final int PAGE_SIZE_UPDATE = 200;
	private HotspotService hotspotService;

	public HotspotExcutor(Activity context) {
		super(context);
		hotspotService=new HotspotService(context);
	}
	
	/**
	 * 更新 观看点击等数据
	 * @param datas
	 */
	public void updateViewCount(List<Hotspot> datas,AjaxCallBack<String> callback){
		// A null list starts no work at all.
		if(datas!=null){
			new UpdateAsynTask().execute(datas);
		}
	}
	
	/**
	 * 把 list 按每组最多200个话题拆分成逗号分隔的话题id串
	 * @param updateList
	 * @return 每组的话题id串
	 */
    public List<String> getUpdateData(List<Hotspot> updateList){
    	List<String> datas=null;
		if(updateList==null){
			datas=null;
		}else{
			datas=new ArrayList<String>();
			StringBuilder sb=new StringBuilder();
			// Ceiling division: 450 topics give count 2 and mode 50, so count becomes 3 batches
			// covering 0-199, 200-399 and 400-449.
			int count=updateList.size()/PAGE_SIZE_UPDATE;
			int mode=updateList.size()%PAGE_SIZE_UPDATE;
			if(mode>0){
				count++;
			}
			int start;
			// An empty list gives count 0, so the result is an empty list rather than null.
			for(int i=0;i<count;i++){
				Hotspot tempObject;
				String topicids;
				start=i*PAGE_SIZE_UPDATE;
				// The builder is reused across batches, so it is cleared before each one.
				sb.setLength(0);
				// The size check stops the last, partial batch at the end of the list.
				for(int j=start;j<start+PAGE_SIZE_UPDATE && updateList.size()>j ;j++){
					tempObject=updateList.get(j);
					sb.append(tempObject.getTopicid());
					sb.append(",");
				}
				topicids=sb.toString();
				// Each id is followed by a comma, so the trailing one is removed: ids 5 and 9
				// become "5,9".
				if(topicids.endsWith(",")){
					sb=sb.deleteCharAt(topicids.length()-1);
				}
				topicids=sb.toString();
				// A batch is only added when it holds at least one id.
				if(topicids.length()>0){
					datas.add(topicids);
				}
			}
		}
		return datas;
    }
    /**
     * Builds the id batches off the UI thread, then sends one request per batch from
     * onPostExecute.
     */
    private class UpdateAsynTask extends AsyncTask<List<Hotspot>,Void,List<String>>{
		@Override
		protected List<String> doInBackground(List<Hotspot>... params) {
			List<String> updateData=null;
			if(params!=null){
				// Only the first list passed to execute is used.
				List<Hotspot> datas=params[0];
				updateData=getUpdateData(datas);
			}
			return updateData;
		}
		@Override
		protected void onPostExecute(List<String> result) {
			super.onPostExecute(result);
			// Each batch string goes to updateViewCount(String), which issues its own request.
			if(result!=null){
				for(String string:result){
					updateViewCount(string);
				}
			}
		}
    }
    /**
     * Writes the view counts returned by the server to local storage off the UI thread.
     */
    private class updateCountAsynTask extends AsyncTask<List<Hotspot>,Void,Void>{
		@Override
		protected Void doInBackground(List<Hotspot>... params) {
			if(params!=null){
				List<Hotspot> tempdatas=params[0];
				hotspotService.updateHotspotViewCount(tempdatas);
			}
			return null;
			
		}
    }
    /**
     * Posts one comma-joined id batch as the "topicid" parameter. Only a response that HttpData
     * reports as correct leads to a local update.
     */
    public void updateViewCount(String topicids){
    	Params params=new Params();
    	params.put("topicid", topicids);
    	String url=ApiConstans.getUrl(ApiConstans.HOTSPOT_GET_VIEWCOUNTS);
    	fh.post(url,params.buildAjaxParams(),new UCallBack(false){
    		@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}
    		@Override
    		public void onSuccess(String t) {
    			super.onSuccess(t);
    			HttpData data=new HttpData(t);
    			if(data.isCorrect()){
    				List<Hotspot> tempdatas=data.parseArray(Hotspot.class);
    				new updateCountAsynTask().execute(tempdatas);
    			}
    		}
    	});
    }
	/**
	 * 获取历史话题
	 * @param pageIndex
	 * @param callback
	 */
    public void loadHotspotHistory(int pageIndex,Date historydate,final HotspotCallback callback){
    	// Requests one page of history topics. On a correct response, the page is saved locally
    	// before the callback receives it with the server's page count. An incorrect response
    	// triggers neither callback method, and network failure calls loadFailure.
    	Params params=new Params();
    	params.put("userid", Client.getUserId());
    	params.put("pushdate", "");
    	params.put("historydate", PollingUtils.formatHotspotPollingTime(historydate));
    	params.put("page", pageIndex);
    	params.put("pageSize", PAGE_SIZE);
    	String url=ApiConstans.getUrl(ApiConstans.HOTSPOT_TOPIC,params.getParams());
    	fh.get(url, new UCallBack(false){
    		@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				if(callback!=null){
					callback.loadFailure();
				}
			}
    		@Override
    		public void onSuccess(String t) {
    			super.onSuccess(t);
    			HttpData data=new HttpData(t);
    			if(data.isCorrect()){
    				List<Hotspot> tempdatas=data.parseArray(Hotspot.class);
    				hotspotService.saveHotspot(tempdatas);
    				if(callback!=null){
    					callback.loadSuccess(tempdatas,data.getPageCount());
    				}
    			}
    		}
    	});
    }
    /**
     * 获取最新话题
     * @param pageIndex
     * @param callback
     */
    public void loadHotspotLastest(int pageIndex,Date pushdate, final HotspotCallback callback){
    	// Same flow as loadHotspotHistory, but the formatted date is sent as pushdate and
    	// historydate is left blank, so the server returns newer topics.
    	Params params=new Params();
    	params.put("userid", Client.getUserId());
    	params.put("pushdate", PollingUtils.formatHotspotPollingTime(pushdate));
    	params.put("historydate", "");
    	params.put("page", pageIndex);
    	params.put("pageSize", PAGE_SIZE);
    	String url=ApiConstans.getUrl(ApiConstans.HOTSPOT_TOPIC,params.getParams());
    	fh.get(url, new UCallBack(false){
    		@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				if(callback!=null){
					callback.loadFailure();
				}
			}
    		@Override
    		public void onSuccess(String t) {
    			super.onSuccess(t);
    			HttpData data=new HttpData(t);
    			if(data.isCorrect()){
    				List<Hotspot> tempdatas=data.parseArray(Hotspot.class);
    				hotspotService.saveHotspot(tempdatas);
    				if(callback!=null){
    					callback.loadSuccess(tempdatas,data.getPageCount());
    				}
    			}
    		}
    	});
    }
    
    /**
     * loadSuccess receives the parsed page and total page count, and loadFailure is called only on
     * a request failure.
     */
    public interface HotspotCallback {
		 /** * 执行成功回调 */
		 public void loadSuccess(List<Hotspot> datas,int pageCount);
		 /** * 执行失败回调 */
		 public void loadFailure();
	}
}
