/*
 * Looks up JoinConversationNum rows by their numeric cid through the inherited findBy.
 */
package com.garlara.secret.service;

import android.content.Context;

import com.garlara.secret.entity.JoinConversationNum;

public class JoinConversationNumService extends DBService<JoinConversationNum> {

	public JoinConversationNumService(Context context){
		super(context);
	}
	
	public JoinConversationNum findByCid(long cid){
		String strWhere = "cid ="+cid;
		return findBy(strWhere);
	}
}
