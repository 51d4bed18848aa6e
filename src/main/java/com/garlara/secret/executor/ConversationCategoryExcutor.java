/*
 * Loads the predefined conversation categories. loadCategories fetches them, and
 * TopCategoriesCallback caches an OK reply in a JSON file; getTopCategories later reads that file
 * back and parses it into ConversationCategory objects. getTopCategories never makes a request
 * itself, so it returns an empty list until some load has written the cache file.
 * loadCategoriesWithCallback sends the same request but hands the reply to the caller's callback.
 */
package com.garlara.secret.executor;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.garlara.framework.util.CollectionUtils;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.entity.ConversationCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * 预定义好的类别
 * 
 * 
 */
public class ConversationCategoryExcutor extends ContextExcuter {

	public ConversationCategoryExcutor(Context context) {
		super(context);
	}

	/**
	 * 加载所有方式分类信息
	 */
	public void loadCategories() {
		String url = ApiUrls.buildDefaultUrl(ApiUrls.getTopConversationCategoryPhp);
		http.get(url, new TopCategoriesCallback(this, false));
	}
	
			public void loadCategoriesWithCallback(
					final BaseExcutor.StringResultCallback callback) {
				String url = ApiUrls
						.buildDefaultUrl(ApiUrls.getTopConversationCategoryPhp);
				http.get(url, new TopCategoryCallBack(this,false, callback));
			}

	public List<ConversationCategory> getTopCategories() {
		List<ConversationCategory> types = new ArrayList<ConversationCategory>();
		String filename = MediaFileUtils
				.md5("CONVERSATION_GROUP_TOPCATEGORY");
		String json = MediaFileUtils.readJsonFile(filename);
		// A missing or empty cache file returns the empty list without starting a load.
		if (TextUtils.isEmpty(json)) {
			return types;
		}
		ApiResponse response = new ApiResponse(json);
		// A cached reply whose code is not OK also yields an empty list.
		if (response.isCodeOk()) {
			CollectionUtils
					.addAll(types, JSON.parseArray(response.getInfo(), ConversationCategory.class));
		}
		return types;
	}
}
