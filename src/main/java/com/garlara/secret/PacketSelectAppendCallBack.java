/*
 * Appends a further batch of relationships to a FaceMoneyPacketSelectActivity: a successful reply
 * is parsed as MyRelationship items, its pair time is saved via RelationshipExecutor, and accepted
 * items are added to allRelationships.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.MyRelationship;
import com.garlara.secret.executor.RelationshipExecutor;

import java.util.List;

class PacketSelectAppendCallBack extends IlunActivity.UCallBack{

	final FaceMoneyPacketSelectActivity activity;

	PacketSelectAppendCallBack(FaceMoneyPacketSelectActivity activity,boolean cancleable) {
		activity.super(cancleable);
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(Object paramObject) {
		handleSuccess((String)paramObject);
	}
	
	@Override
	public void handleSuccess(String result) {
		super.handleSuccess(result);
		ApiResponse data = new ApiResponse(result);
		if (data.isCodeOk()) {
			List<MyRelationship> list = data.parseInfoList(MyRelationship.class);
			// savePairTime runs on every successful reply, before the list is checked and whether
			// or not it is accepted.
			RelationshipExecutor.savePairTime(data);
			if(activity.isCorrect(list)){
				activity.allRelationships.addAll(list);
			}
		}
	}
}
