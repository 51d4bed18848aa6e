package com.garlara.secret.service;

import android.content.Context;

import com.garlara.secret.entity.PushTag;

import java.util.List;

/**
 * 推送标签
 */
public class PushTagService extends DBService<PushTag> {

	public PushTagService(Context context) {
		super(context);
	}

	public List<PushTag> findAllTag(String userId) {
		return findListBy("userId", userId);
	}
}
