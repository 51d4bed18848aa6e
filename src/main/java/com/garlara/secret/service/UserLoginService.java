/*
 * Fetches one user's login record for a date by quoting both values into a WHERE clause and
 * returning the highest-id match.
 */
package com.garlara.secret.service;

import android.content.Context;

import com.garlara.secret.entity.UserLogin;

import java.util.List;

public class UserLoginService extends DBService<UserLogin> {

	public UserLoginService(Context context) {
		super(context);
	}
	
	public UserLogin getUserLogin(String userID,String  loginDate){
		String strWhere  = "userID='"+ escapeSql(userID)+"' AND loginDate='"+escapeSql(loginDate)+"'";
		String orderBy="id desc";
		@SuppressWarnings("unchecked")
		List<UserLogin> datas = fd.findAllByWhere(clazz, strWhere, orderBy);
		// Rows come sorted by id descending, so among duplicates the first is the highest id; no
		// rows gives null.
		if(datas!=null&&datas.size()>0){
			return datas.get(0);
		}
		return null;
	}

	// Doubles single quotes so a value cannot break out of its SQL literal
	private static String escapeSql(String value){
		return String.valueOf(value).replace("'", "''");
	}

}
