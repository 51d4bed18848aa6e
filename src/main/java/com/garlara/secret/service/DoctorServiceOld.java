/*
 * Polls the server for new messages while keeping DoctorKeepService running. A thread started in
 * onCreate loops every duration seconds and restarts DoctorKeepService when it is not running. For
 * a logged-in user it fetches on every unlocked cycle or on every 119th locked cycle. getMessage
 * sends a GET with the user id, last poll time and push tags in the URL. It saves the newest
 * createDate as the next cursor and broadcasts the trimmed text of each message separately. Its
 * destroy action and TAG hold the same strings as DoctorService's.
 */
package com.garlara.secret.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.garlara.framework.base.BaseApplication;
import com.garlara.framework.base.Params;
import com.garlara.framework.util.NetworkUtil;
import com.garlara.framework.util.ServiceUtil;
import com.garlara.framework.util.Tookit;
import com.garlara.secret.entity.PollingMessage;
import com.garlara.secret.entity.PushTag;
import com.garlara.secret.util.ApiConstans;
import com.garlara.secret.util.Client;
import com.garlara.secret.util.HttpData;
import com.garlara.secret.util.PollingUtils;

import java.util.List;

import net.tsz.afinal.FinalHttp;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * 推送服务核心
 *
 */
public class DoctorServiceOld extends Service {

	/**
	 * Same action string as DoctorService.ACTION_DOCTOR_DESTORY, so a receiver for it is triggered
	 * when either service is destroyed.
	 */
	public static final String ACTION_DOCTOR_DESTORY="com.garlara.secret.service.DoctorService.destory";
	public final static String TAG="DoctorService";
	public static int duration=5;//s
	/**
	 * Static and separate from DoctorService.count; it counts consecutive locked-screen cycles of
	 * this class only.
	 */
	public static int count=0;
	
	private Context context;
	private boolean isCheckThreadRun;
	private PushTagService pushTagService;
	
	@Override
	public void onCreate() {
		super.onCreate();
		this.context=this;
		isCheckThreadRun=true;
		new CheckPushThread().start();
	}


	@Override
	public void onStart(Intent intent, int startId) {

	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public int onStartCommand(Intent intent,  int flags,  int startId) {
		return super.onStartCommand(intent, Service.START_STICKY, startId);
	}
	  
	class CheckPushThread extends Thread{
		
		@Override
		public void run() {
			while (isCheckThreadRun) {
				checkPushService();//守护服务
				if(Client.isLogin()){//获取数据
					if(!Tookit.isScreenLocked(context)){//ScreenLock
						count=0;
						getMessage();
					}else{
						count++;
						// 119 cycles × 5 s = 595 s, so a locked screen waits about ten minutes
						// between fetches.
						if(count==119){//如果锁屏的时候，超过10分钟，也进行一次信息获取
							count=0;
							getMessage();
						}
					}
				}


				try {
					Thread.sleep(duration*1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	
	@Override
	public void onDestroy() {
		stopForeground(true);
		// The loop ends only after the current sleep of up to duration seconds finishes.
		isCheckThreadRun = false;
		Intent intentDoctor= new Intent(ACTION_DOCTOR_DESTORY);
		sendBroadcast(intentDoctor);
		super.onDestroy();
	}
	
	private void checkPushService() {
		if(!ServiceUtil.isServiceRun(context, "com.garlara.secret.service.DoctorKeepService")){
			startDoctorKeepService(context);
		}
	}
	
	private void startDoctorKeepService(Context context){
		Intent service=new Intent(context,DoctorKeepService.class);
		context.startService(service);
	}
	
	private void getMessage(){
		if(NetworkUtil.isActiveNetworkConnected(context)){
			Params params = new Params();
			params.put("userId", Client.getUserId());
			params.put("lastChatTime", PollingUtils.getLastPollingTime(context));
			params.put("tag", getPushTags(context));
			// The parameters go into the query string, and the full URL, user id included, is
			// written to the debug log below.
			String url=ApiConstans.getUrl(ApiConstans.POLLING_MESSAGE, params.getParams());
			
			
			Log.d("2faces","----------------------------------------------------------------");
			Log.d("2faces", "refresh message:"+url);
			
			HttpGet httpGet=new HttpGet(url);
			HttpParams httpParams = new BasicHttpParams(); 
	        HttpConnectionParams.setConnectionTimeout(httpParams, 60000); 
	        httpGet.setParams(httpParams);
	        
	        try {
				FinalHttp fh=((BaseApplication)getApplication()).getFinalHttp();
				HttpResponse httpResponse = fh.getHttpClient().execute(httpGet);
	            byte [] bytes=EntityUtils.toByteArray(httpResponse.getEntity());
	            String result=new String(bytes);
	            HttpData data=new HttpData(result);
				if(data.isCorrect()&&!TextUtils.isEmpty(data.getDataJson())){
					List<PollingMessage> pollingMessages = data.parseArray(PollingMessage.class);
					if(pollingMessages!=null&&pollingMessages.size()>0){
						// Because the cursor is saved before the loop, the next poll starts after
						// this batch even if the loop stops early on an exception.
						PollingMessage lastMessage=pollingMessages.get(pollingMessages.size()-1);
						if(lastMessage!=null&&lastMessage.getCreateDate()!=null){
							PollingUtils.setLastPollingTime(context, lastMessage.getCreateDate());
						}
						for (PollingMessage pollingMessage : pollingMessages) {
							// Each message gets its own broadcast, in list order.
							excuteMessage(pollingMessage.getMessage().trim(), context);
						}
					}
				}
	        } catch (Exception ex) {
	            ex.printStackTrace();
	        }
		}
	}
	
	
	
	private void excuteMessage(String message, Context context) {
		Intent intent = new Intent("com.garlara.secret.action.ONMESSAGE");
		// Only the text is sent, with no FLAG_INCLUDE_STOPPED_PACKAGES and no package extra.
		intent.putExtra("message", message);
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}
	
	private String getPushTags(Context context){
		// Created once per service instance; the tags are read again on every poll.
		if(pushTagService==null){
			pushTagService=new PushTagService(context);
		}
		List<PushTag>pushTags = pushTagService.findAllTag(Client.getUserId());
		return PushTag.toStringTags(pushTags);
	}
}
