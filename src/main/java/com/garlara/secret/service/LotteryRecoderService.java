/*
 * Tells whether the signed-in user already has a LotteryRecoder row for today. It matches
 * lotteryTime against DateUtil.getTodayStringDate() and userId against Client.getUserId(), and
 * returns false when nobody is logged in.
 */
package com.garlara.secret.service;

import android.content.Context;

import com.garlara.framework.util.DateUtil;
import com.garlara.secret.entity.LotteryRecoder;
import com.garlara.secret.util.Client;

import java.util.HashMap;
import java.util.Map;

public class LotteryRecoderService extends DBService<LotteryRecoder> {

	public LotteryRecoderService(Context context) {
		super(context);
	}
	
	public boolean isLottery() {
		LotteryRecoder entity = null;
		if (Client.isLogin()) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("lotteryTime", DateUtil.getTodayStringDate());
			params.put("userId", Client.getUserId());
			String strWhere = this.buildWhereSql(params);
			entity = this.findBy(strWhere);
		}
		return entity != null;
	}

}
