/*
 * Loads friends for a FaceMoneyPacketSelectActivity: a successful reply is parsed as FriendInfo,
 * its pair time saved and accepted items added to allRelationships; friendList is filled only
 * while empty, and when shouldOpenDrawer is set the right drawer opens showing the results or the
 * empty layout.
 */
package com.garlara.secret;

import android.view.Gravity;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.FriendInfo;
import com.garlara.secret.executor.RelationshipExecutor;

import java.util.List;

class PacketSelectFriendCallBack extends IlunActivity.UCallBack{
	final FaceMoneyPacketSelectActivity activity;
	/**
	 * Set per request; with false the data is stored without touching the drawer or the search
	 * list.
	 */
	final boolean  shouldOpenDrawer;
	PacketSelectFriendCallBack(FaceMoneyPacketSelectActivity activity, boolean showDa,boolean shouldOpenDrawer) {
		activity.super(showDa);
		this.activity = activity;
		this.shouldOpenDrawer=shouldOpenDrawer;
	}
	
	@Override
	public void onSuccess(Object obj) {
		handleSuccess((String)obj);
	}
	
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
	}
	
	@Override
	public void handleSuccess(String result) {
		super.handleSuccess(result);
		ApiResponse data = new ApiResponse(result);
		if (data.isCodeOk()) {
			List<FriendInfo> list = data.parseInfoList(FriendInfo.class);
			RelationshipExecutor.savePairTime(data);
			if(activity.isCorrect(list)){
				activity.allRelationships.addAll(list);
				// friendList is filled only while it is empty, so once it holds entries later
				// replies leave it unchanged.
				if(activity.friendList.size() == 0){
					activity.friendList.addAll(list);
				}
				if(shouldOpenDrawer) {
					activity.drawerLayout.openDrawer(Gravity.RIGHT);
					activity.searchList.clear();
					activity.searchList.addAll(list);
					activity.emptyLayout.hide();
					activity.searchAdapter.notifyDataSetChanged();
				}
			}else {
				if(shouldOpenDrawer){
					activity.drawerLayout.openDrawer(Gravity.RIGHT);
					activity.searchList.clear();
					activity.searchAdapter.notifyDataSetChanged();
					activity.emptyLayout.show();
				}
			}
		}
	}
}
