package com.garlara.secret.service;

import android.content.Context;

import com.garlara.secret.entity.SpaceStation;

import java.util.List;

/**
 * 空间站
 */
public class SpacestationService extends DBService<SpaceStation> {

	public SpacestationService(Context context) {
		super(context);
	}

	// 群下的空间站
	public List<SpaceStation> findAll(long cid) {
		return findListBy("cid", String.valueOf(cid));
	}
}
