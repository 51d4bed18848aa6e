/*
 * Shows or hides a friend's dynamic (动态) bar based on locally stored records. When the bar is
 * dismissed, the record is deleted on a background thread, and the friend's dynamic flag is
 * cleared once no records remain.
 */
package com.garlara.secret.executor;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;

import com.garlara.secret.dao.FriendDynamicDao;
import com.garlara.secret.dao.FriendInfoDao;
import com.garlara.secret.entity.FriendDynamic;

public class FriendDynamicExecutor extends ContextExcuter{
	
	private FriendInfoDao friendStore;
	private FriendDynamicDao dynamicStore;
	
	public FriendDynamicExecutor(Activity activity){
		super(activity);
		this.friendStore=new FriendInfoDao(context);
		this.dynamicStore=new FriendDynamicDao(activity);
	}
	
	/**
	 * 更新状态栏是否显示
	 * @param view
	 * @param userId
	 * @param type
	 */
	public void updateDynamicVisibility(View view,String userId,int type){
		// The view stays visible only while a record exists for this user and type.
		FriendDynamic fd=dynamicStore.findDynamic(userId,type);
		if(fd==null){
			view.setVisibility(View.GONE);
		}else {
			view.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 隐藏状态栏
	 * @param view
	 * @param userId
	 * @param type
	 */
	public void dismissDynamic(View view,String userId,int type){ 
		// If the view is not on screen (it or an ancestor is hidden, or it is detached), nothing
		// is hidden or deleted.
		if(view.isShown()){
			view.setVisibility(View.GONE);
			FriendDynamic entity=new FriendDynamic();
			entity.setFriendid(userId);
			entity.setDynamicType(type);
			new FriendDynamicTask().execute(entity);  
		}
	}
	
	
	
	/**
	 * 后台删除动态记录，无剩余动态时清除好友的动态标记
	 */
	private class FriendDynamicTask extends AsyncTask<FriendDynamic,Void,Void> {

    @Override
    protected Void doInBackground(FriendDynamic... params) {
		if(params!=null){
			FriendDynamic fd=params[0];
			String userId=fd.getFriendid();
			int type=fd.getDynamicType();
			dynamicStore.deleteDynamic(userId,type);
			int count=dynamicStore.countDynamics(userId);
			// If a friend has two pending types, dismissing one leaves a count of 1, so the flag
			// is cleared only after the second is dismissed.
			if(count==0){
				friendStore.clearDynamicCount(userId);
			}
		}
        return null;
    }
	
	}
}
