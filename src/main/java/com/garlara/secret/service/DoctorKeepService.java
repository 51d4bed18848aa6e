/*
 * Keeps DoctorService running: onCreate starts a background thread that every two minutes asks
 * ServiceUtil whether DoctorService is running and starts it when it is not. DoctorService runs
 * the same check on this service, so each one restarts the other.
 */
package com.garlara.secret.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.garlara.framework.util.ServiceUtil;

public class DoctorKeepService extends Service {
	public static final String ACTION_DOCTORKEEP_DESTORY="com.garlara.secret.service.DoctorKeepService.destory";
	public final static String TAG="DoctorKeepService";
	private Context context;
	private boolean isCheckThreadRun;
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		this.context=this;
		isCheckThreadRun=true;
		new CheckPushThread().start();
	}
	@Override
	public int onStartCommand(Intent intent,  int flags,  int startId) {
		// The base implementation returns sticky mode, so the system recreates this service after
		// killing it, which runs onCreate and its check thread again.
		return super.onStartCommand(intent, Service.START_STICKY, startId);
	}
	
	class CheckPushThread extends Thread{
		@Override
		public void run() {
			while (isCheckThreadRun) {
				checkPushService();
				try {
					Thread.sleep(2*60*1000);// 2分钟
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	@Override
	public void onDestroy() {
		stopForeground(true);
		// The loop reads this flag only after its current two-minute sleep ends, so one more check
		// can run after the service is destroyed.
		isCheckThreadRun = false;
		Intent intentKeepService = new Intent(ACTION_DOCTORKEEP_DESTORY);
		sendBroadcast(intentKeepService);
		super.onDestroy();
	}
	
	private void checkPushService() {
		if(!ServiceUtil.isServiceRun(context, "com.garlara.secret.service.DoctorService")){
			startDoctorService(context);
		}
	}
	
	private void startDoctorService(Context context){
		Intent service=new Intent(context,DoctorService.class);
		context.startService(service);
	}
}
