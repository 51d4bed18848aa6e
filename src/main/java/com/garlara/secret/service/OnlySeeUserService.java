package com.garlara.secret.service;

import android.content.Context;

import com.garlara.secret.entity.OnlySeeUser;

/**
 * 只看某人
 */
public class OnlySeeUserService extends DBService<OnlySeeUser> {

	public OnlySeeUserService(Context context) {
		super(context);
	}
}
