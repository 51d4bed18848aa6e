package com.garlara.secret.service;

import android.content.Context;

import com.garlara.secret.entity.OwnerSecret;

/**
 * 自己发布的秘密
 */
public class OwnerSecretService extends DBService<OwnerSecret> {

	public OwnerSecretService(Context context) {
		super(context);
	}
}
