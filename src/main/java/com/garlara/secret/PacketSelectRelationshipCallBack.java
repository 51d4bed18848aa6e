/*
 * Loads the relationships stored under one index of a FaceMoneyPacketSelectActivity and opens the
 * right drawer on every successful reply, showing the accepted items in the search list or, if the
 * list is not accepted, an empty search list with the empty layout.
 */
package com.garlara.secret;

import android.view.Gravity;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.MyRelationship;
import com.garlara.secret.executor.RelationshipExecutor;

import java.util.List;

class PacketSelectRelationshipCallBack extends IlunActivity.UCallBack {
	final FaceMoneyPacketSelectActivity activity;

	/**
	 * Key under which an accepted list is stored in relationMap.
	 */
	final int index;

	PacketSelectRelationshipCallBack(
			FaceMoneyPacketSelectActivity activity,
			boolean cancleable, final int index) {
		activity.super(cancleable);
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onSuccess(Object paramObject) {
		handleSuccess((String) paramObject);
	}

	@Override
	public void handleSuccess(String result) {
		super.handleSuccess(result);
		ApiResponse data = new ApiResponse(result);
		if (data.isCodeOk()) {
			List<MyRelationship> list = data.parseInfoList(MyRelationship.class);
			RelationshipExecutor.savePairTime(data);
			if (activity.isCorrect(list)) {
				activity.drawerLayout.openDrawer(Gravity.RIGHT);
				activity.relationMap.put(index, list);
				activity.searchList.clear();
				activity.searchList.addAll(list);
				activity.emptyLayout.hide();
				activity.searchAdapter.notifyDataSetChanged();
			}else {
				activity.drawerLayout.openDrawer(Gravity.RIGHT);
				activity.searchList.clear();
				// notifyDataSetChanged runs after clearing, so the drawer shows no rows from a
				// previous search beneath the empty layout.
				activity.searchAdapter.notifyDataSetChanged();
				activity.emptyLayout.show();
			}
		}
	}
}
