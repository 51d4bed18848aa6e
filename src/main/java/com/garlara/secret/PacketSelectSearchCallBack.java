/*
 * Handles a reply of MyRelationship items for a FaceMoneyPacketSelectActivity: an accepted list
 * replaces recentList, is also appended to allRelationships, and the recent adapter is then
 * notified.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.MyRelationship;

import java.util.List;

class PacketSelectSearchCallBack extends IlunActivity.UCallBack{
	final FaceMoneyPacketSelectActivity activity;

	PacketSelectSearchCallBack(
			FaceMoneyPacketSelectActivity activity, boolean showDa) {
		activity.super(showDa);
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(Object obj) {
		handleSuccess((String)obj);
	}
	
	@Override
	public void handleSuccess(String result) {
		super.handleSuccess(result);
		ApiResponse data = new ApiResponse(result);
		if (data.isCodeOk()) {
			List<MyRelationship> list = data.parseInfoList(MyRelationship.class);
			if(activity.isCorrect(list)){
				// recentList is replaced, whereas allRelationships keeps its earlier entries and
				// receives each accepted batch again.
				activity.recentList.clear();
				activity.recentList.addAll(list);
				activity.allRelationships.addAll(list);
				activity.recentAdapter.notifyDataSetChanged();
			}
		}
	}
}
