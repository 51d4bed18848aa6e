/*
 * Looks up Backgroud rows; findBySbid puts sbid into a quoted equality clause and returns the
 * match found by findBy.
 */
package com.garlara.secret.service;

import android.content.Context;

import com.garlara.secret.entity.Backgroud;

public class BackGroudService extends DBService<Backgroud> {

	public BackGroudService(Context context) {
		super(context);
	}
	
	public Backgroud findBySbid(long sbid){
		String strWhere = "sbid='" + sbid + "'";
		return findBy(strWhere);
	}

}
