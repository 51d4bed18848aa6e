/*
 * Fetches the top conversation category list and caches the whole response under a fixed file key,
 * but only when it is correct. update only refreshes the cache. load also passes the raw response
 * to the callback. getDatas reads only the cache and never starts a request.
 */
package com.garlara.secret.executor;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.garlara.framework.util.CUtils;
import com.garlara.secret.entity.ConversationCategory;
import com.garlara.secret.util.ApiConstans;
import com.garlara.secret.util.FileUtils;
import com.garlara.secret.util.HttpData;

import java.util.ArrayList;
import java.util.List;

public class TopGroupCategoryExcutor extends ContextExcuter {

	public TopGroupCategoryExcutor(Context context) {
		super(context);
	}

	public void update() {
		String url = ApiConstans.getUrl(ApiConstans.GET_TOP_CATEGORY);
		fh.get(url, new UCallBack(false) {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				HttpData data = new HttpData(t);
				if (data.isCorrect()) {
					FileUtils.saveData(t, FileUtils.getMD5("CONVERSATION_GROUP_TOPCATEGORY"));
				}
			}
		});
	}

	public void load(final BaseExcutor.ActionCallBack callBack) {
		String url = ApiConstans.getUrl(ApiConstans.GET_TOP_CATEGORY);
		fh.get(url, new UCallBack(false) {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				HttpData data = new HttpData(t);
				if (data.isCorrect()) {
					FileUtils.saveData(t, FileUtils.getMD5("CONVERSATION_GROUP_TOPCATEGORY"));
				}
				// The callback gets the raw body even when it is not correct. It runs only from
				// onSuccess.
				if(callBack != null)
					callBack.onAction(t);
			}
		});
	}

	public List<ConversationCategory> getDatas() {
		List<ConversationCategory> datas = new ArrayList<ConversationCategory>();
		String json = FileUtils.readFile(FileUtils.getMD5("CONVERSATION_GROUP_TOPCATEGORY"));
		// When nothing is cached or the cached data is not correct, an empty list is returned.
		// Callers must call update or load first to fill it.
		if (!TextUtils.isEmpty(json)) {
			HttpData data = new HttpData(json);
			if (data.isCorrect()) {
				CUtils.addAll(datas, JSON.parseArray(data.getDataJson(), ConversationCategory.class));
			}
		}
		return datas;
	}

}
