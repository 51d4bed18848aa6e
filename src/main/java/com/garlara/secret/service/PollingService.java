/*
 * Fetches new messages once per start command for a logged-in user and broadcasts each one inside
 * the app. The base onStartCommand calls onStart, which starts an asynchronous FinalHttp GET
 * carrying the user id, push tags and last poll time. On success the newest createDate is saved as
 * the next cursor and each message's trimmed text is broadcast separately. The service schedules
 * nothing by itself, so each poll needs a new start command.
 */
package com.garlara.secret.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.garlara.framework.base.BaseApplication;
import com.garlara.framework.base.Params;
import com.garlara.framework.util.NetworkUtil;
import com.garlara.secret.entity.PollingMessage;
import com.garlara.secret.entity.PushTag;
import com.garlara.secret.extra.ChatWatcherOld;
import com.garlara.secret.util.ApiConstans;
import com.garlara.secret.util.Client;
import com.garlara.secret.util.HttpData;
import com.garlara.secret.util.PollingUtils;

import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

public class PollingService extends Service{
	private ChatWatcherOld chatWatcher;
	public static final String ACTION = "com.garlara.secret.PollingService";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public int onStartCommand(Intent intent,  int flags,  int startId) {
		// The base call invokes onStart below, so every start command, including a sticky restart,
		// runs one fetch.
		return super.onStartCommand(intent, Service.START_STICKY, startId);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		// Fetch new messages only while the user is logged in.
		if(Client.isLogin()){
			getMessage(this);
		}
	}
	
	/**
	 * 获取新消息
	 */
	private void getMessage(final Context context){
		System.out.println("-----------------------------------Polling Service----------------------------------------------------------------");

		if(NetworkUtil.isActiveNetworkConnected(context)){
			FinalHttp fh=((BaseApplication)getApplication()).getFinalHttp();
			Params params=new Params();
			params.put("userId", Client.getUserId());
			params.put("tag", getPushTags(context));
			params.put("lastChatTime",PollingUtils.getLastPollingTime(context));
			String url=ApiConstans.getUrl(ApiConstans.POLLING_MESSAGE,params.getParams());
			System.out.println("url:"+url);
			// The request is asynchronous, so getMessage returns at once; only onSuccess is
			// overridden, so a failed request does nothing and leaves the cursor as it was.
			fh.get(url, new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String t) {
					super.onSuccess(t);
					HttpData data=new HttpData(t);
					if(data.isCorrect()&&!TextUtils.isEmpty(data.getDataJson())){
						List<PollingMessage> pollingMessages = data.parseArray(PollingMessage.class);
						if(pollingMessages!=null&&pollingMessages.size()>0){
							PollingMessage lastMessage=pollingMessages.get(pollingMessages.size()-1);
							// The last list entry is taken as newest; its createDate becomes
							// lastChatTime for the request made on the next start command.
							if(lastMessage!=null&&lastMessage.getCreateDate()!=null){
								PollingUtils.setLastPollingTime(context, lastMessage.getCreateDate());
							}
							for (PollingMessage pollingMessage : pollingMessages) {
								excuteMessage(pollingMessage.getMessage().trim(), context);
							}
						}
					}
				}
			});
		}
	}
	
	/**
	 * 处理 消息 发送
	 * @param message
	 * @param context
	 */
	private void excuteMessage(String message,Context context){
		Intent intent = new Intent("com.garlara.secret.action.ONMESSAGE");
		intent.putExtra("message", message);
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}
	
	@Override
	public void onDestroy() {
		// Announces destruction under this action; the service takes no other cleanup step.
		Intent intentPollingService= new Intent("com.garlara.secret.service.PollingService.destory");
		sendBroadcast(intentPollingService);
		super.onDestroy();
	}
	
	/**
	 * Created on the first fetch and kept for the life of the service.
	 */
	private PushTagService pushTagService=null;
	private String getPushTags(Context context){
		if(pushTagService==null){
			pushTagService=new PushTagService(context);
		}
		List<PushTag>pushTags = pushTagService.findAllTag(Client.getUserId());
		return PushTag.toStringTags(pushTags);
	}
}
