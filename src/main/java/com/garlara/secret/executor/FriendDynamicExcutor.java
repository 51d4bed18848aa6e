/*
 * Shows or hides a friend's red-dot view depending on whether a stored FriendDynamic exists for
 * that friend and dynamic type. Dismissing a visible dot hides it at once, then deletes the stored
 * record on a background task. If that leaves the friend with no dynamics, the friend's info
 * record is also updated. Both services are created once per executor and used by the task.
 */
package com.garlara.secret.executor;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;

import com.garlara.secret.entity.FriendDynamic;
import com.garlara.secret.service.FriendDynamicService;
import com.garlara.secret.service.FriendInfoService;

public class FriendDynamicExcutor extends ContextExcuter{
	private FriendDynamicService friendDynamicService;
	/**
	 * Field initializers run after the superclass constructor returns, so this gets the inherited
	 * context as the superclass set it.
	 */
	private FriendInfoService friendInfoService=new FriendInfoService(context);
	
	public FriendDynamicExcutor(Activity context) {
		super(context);
		this.friendDynamicService=new FriendDynamicService(context);
	}

	/**
	 * 刷新动态是否显示红点
	 * @param vRedPoint
	 * @param friendid
	 * @param dynamicType 动态类型
	 */
	public void isShowRedPoint(View vRedPoint,String friendid,int dynamicType){
		// A null lookup means no pending dynamic of this type, so the dot is removed from layout
		// with GONE rather than just made invisible.
		FriendDynamic friendDynamic=this.friendDynamicService.getFriendDynamic(friendid, dynamicType);
		if(friendDynamic==null)
			vRedPoint.setVisibility(View.GONE);
		else
			vRedPoint.setVisibility(View.VISIBLE);
			
	}
	
	
	public void hideRedPoint(View vRedPoint,String friendid,int dynamicType){
		// isShown is false if the view or any ancestor is hidden. Only a dot actually on screen is
		// cleared, so tapping an already hidden one triggers no deletion.
		if(vRedPoint.isShown()){
			vRedPoint.setVisibility(View.GONE);
			// FriendDynamic is used here only to carry the friend id and type into the task.
			FriendDynamic params=new FriendDynamic();
			params.setFriendid(friendid);
			params.setDynamicType(dynamicType);
			// The deletion and count run off the UI thread; the dot has already been hidden, so
			// the screen does not wait on them.
			new HideRedPointAsynTask().execute(params);
		}
	}
	
	private class HideRedPointAsynTask extends AsyncTask<FriendDynamic, Void, Void>{

		@Override
		protected Void doInBackground(FriendDynamic... params) {
			if(params!=null){
				FriendDynamic friendDynamic=params[0];
				String friendid=friendDynamic.getFriendid();
				int dynamicType=friendDynamic.getDynamicType();
				friendDynamicService.deleteDynamic(friendid, dynamicType);
				// The count is taken after the delete, so removing a friend's last dynamic gives 0
				// and triggers the friend info update.
				int dynamicCount=friendDynamicService.getFriendDynamicCount(friendid);
				if(dynamicCount==0){
					friendInfoService.updateFriendDynamicCount(friendid);
				}
			}
			
			return null;
		}
		
	}
}
