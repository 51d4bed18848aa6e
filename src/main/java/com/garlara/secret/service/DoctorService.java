/*
 * Polls the server for new messages and broadcasts them inside the app while keeping
 * DoctorKeepService running. A thread started in onCreate loops every duration seconds. Each cycle
 * it restarts DoctorKeepService if it is down and, for a logged-in user, fetches messages: on
 * every cycle while the screen is unlocked, or on every 119th cycle while it is locked. getMessage
 * posts the user id, the saved last poll time and the push tags. It stores the newest createDate
 * as the next cursor and sends the whole list in one broadcast.
 */
package com.garlara.secret.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.garlara.framework.base.BaseApplication;
import com.garlara.framework.util.NetworkUtil;
import com.garlara.framework.util.ServiceUtil;
import com.garlara.framework.util.Tookit;
import com.garlara.secret.entity.PollingMessage;
import com.garlara.secret.entity.PushTag;
import com.garlara.secret.util.ApiConstans;
import com.garlara.secret.util.Client;
import com.garlara.secret.util.HttpData;
import com.garlara.secret.util.PollingUtils;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class DoctorService extends Service {

	public static final String ACTION_DOCTOR_DESTORY="com.garlara.secret.service.DoctorService.destory";
	public final static String TAG="DoctorService";
	/**
	 * Sleep between loop cycles, in seconds; because it is static and public, a change takes
	 * effect at the thread's next sleep.
	 */
	public static int duration=5;//s
	/**
	 * Static count of consecutive locked-screen cycles, reset to zero on any unlocked cycle or
	 * after a locked fetch.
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


	/**
	 * Empty, so the base onStartCommand call does no work per start; all polling happens in the
	 * thread from onCreate.
	 */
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
						// With duration at 5, the 119th locked cycle comes after 119 × 5 = 595
						// seconds of sleep, just under ten minutes, so a locked screen still gets
						// a fetch about every ten minutes.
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
	
	/**
	 * Runs on the check thread and blocks it, so a slow request delays the next keep-alive check
	 * and poll; without an active network it does nothing.
	 */
	private void getMessage(){
		if(NetworkUtil.isActiveNetworkConnected(context)){
			List<NameValuePair>paramList=new ArrayList<NameValuePair>();
			paramList.add(new BasicNameValuePair("userId", Client.getUserId()));
			paramList.add(new BasicNameValuePair("lastChatTime",PollingUtils.getLastPollingTime(context)));
			paramList.add(new BasicNameValuePair("tag",getPushTags(context)));
			String url=ApiConstans.getUrl(ApiConstans.POLLING_MESSAGE);
			
			HttpPost requester=new HttpPost(url);
			try {
				requester.setEntity(new UrlEncodedFormEntity(paramList, HTTP.UTF_8));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			HttpParams httpParams = new BasicHttpParams(); 
	        HttpConnectionParams.setConnectionTimeout(httpParams, 60000); 
	        requester.setParams(httpParams);
	        
	        try {
				FinalHttp fh=((BaseApplication)getApplication()).getFinalHttp();
				HttpResponse httpResponse = fh.getHttpClient().execute(requester);
	            byte [] bytes=EntityUtils.toByteArray(httpResponse.getEntity());
	            String result=new String(bytes);
	            HttpData data=new HttpData(result);
				if(data.isCorrect()&&!TextUtils.isEmpty(data.getDataJson())){
					List<PollingMessage> pollingMessages = (ArrayList<PollingMessage>) data.parseArray(PollingMessage.class);
					if(pollingMessages!=null&&pollingMessages.size()>0){
						
						// The last list entry is taken as newest; its createDate becomes
						// lastChatTime on the next poll, and a null date leaves the old cursor in
						// place.
						PollingMessage lastMessage=pollingMessages.get(pollingMessages.size()-1);
						if(lastMessage!=null&&lastMessage.getCreateDate()!=null){
							PollingUtils.setLastPollingTime(context, lastMessage.getCreateDate());
						}
						excuteMessage(pollingMessages, context);
					}
				}
	        } catch (Exception ex) {
	            // Network, parsing and cast failures are printed and the cycle continues; a
	            // failure before the cursor is saved leaves it unchanged, so the next poll asks
	            // again from the same time.
	            ex.printStackTrace();
	        }
		}
	}
	
	
	
	private void excuteMessage(List<PollingMessage> pollingMessages, Context context) {
		Intent intent = new Intent("com.garlara.secret.action.ONMESSAGE");
	    intent.putExtra("messages", (Serializable)pollingMessages);
	    intent.putExtra("pkg", getPackageName());
	    intent.setPackage(getPackageName());
	    // The whole list goes out in one Serializable extra; setPackage limits delivery to this
	    // app, and the flag lets the broadcast reach the app's receivers even while the package is
	    // stopped.
	    intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
	    context.sendBroadcast(intent);
	}
	
	private String getPushTags(Context context){
		// Created once per service instance, but the tags are queried again on every poll.
		if(pushTagService==null){
			pushTagService=new PushTagService(context);
		}
		List<PushTag>pushTags = pushTagService.findAllTag(Client.getUserId());
		return PushTag.toStringTags(pushTags);
	}
}
