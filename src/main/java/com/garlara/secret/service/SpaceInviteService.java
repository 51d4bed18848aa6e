package com.garlara.secret.service;

import android.content.Context;

import com.garlara.secret.entity.SpaceInvite;

/**
 * 空间站邀请
 */
public class SpaceInviteService extends DBService<SpaceInvite> {

	public SpaceInviteService(Context context) {
		super(context);
	}

	public SpaceInvite findSpaceInvite(long sid) {
		return findBy("sid", sid);
	}
}
