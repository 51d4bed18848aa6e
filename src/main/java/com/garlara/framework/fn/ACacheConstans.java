/*
 * Holds cache keys and writes a shortened list of recommended users to ACache as JSON, under
 * USER_RECOMEND.
 */
package com.garlara.framework.fn;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.garlara.secret.entity.RecommendTa;

import java.util.ArrayList;
import java.util.List;

public class ACacheConstans {

	public static final String USER_RECOMEND = "2FACESCACHE_USER_RECOMEND";
	public static final String CONVERSATION_GROUP = "2FACESCACHE_CONVERSATION_GROUP";

	/**
	 * Stores at most the first five entries: a list of 8 keeps indices 0 to 4. A null or empty
	 * list returns early and leaves any earlier cached value in place.
	 */
	public static void cacheRecomendUser(List<RecommendTa> datas, Context ctx) {
		if (datas == null || datas.size() <= 0){
			return;
		}
		List<RecommendTa> recommendTa = new ArrayList<>();
		for (int i = 0; i < datas.size(); i++) {
			if (i >= 5) {
				break;
			}
			recommendTa.add(datas.get(i));
		}
		if (recommendTa.size() > 0) {
			ACache mCache = ACache.get(ctx);
			String json = JSON.toJSONString(recommendTa);
			mCache.put(USER_RECOMEND, json);
		}
	}


}
