package com.garlara.secret.service;

import android.content.Context;

import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.PushStatus;

/**
 * 已推送过通知的会话
 */
public class PushStatusService extends DBService<PushStatus> {

	public PushStatusService(Context context) {
		super(context);
	}

	public boolean exists(long cid, long childId) {
		PushStatus status = new PushStatus(cid, childId, UserSession.getCurrentUserId());
		return findBy("tag", status.getTag()) != null;
	}
}
