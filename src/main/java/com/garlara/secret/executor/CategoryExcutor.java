/*
 * Fetches the conversation category list from the server and reads it back from a local JSON
 * cache. Both fetch methods issue a GET, and their callbacks write successful replies to the file
 * keyed by md5("EXTRA_CON_CATE"). The two load methods parse that same file: categories come from
 * its info field, keywords from info1. Keywords are therefore only as fresh as the last successful
 * category fetch.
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
import com.garlara.secret.entity.GroupSearchKeyword;

import java.util.ArrayList;
import java.util.List;

public class CategoryExcutor extends ContextExcuter {

	public CategoryExcutor(Context context) {
		super(context);
	}

	/**
	 * Refreshes the cache only, with no progress display. The caller is not told when it finishes.
	 */
	public void fetchCategories() {
		String url = ApiUrls.buildDefaultUrl(ApiUrls.selectAllConversationCategoryPhp);
		CategoryCacheCallBack callback = new CategoryCacheCallBack(this, false);
		http.get(url, callback);

	}

	/**
	 * Same request as fetchCategories, but the callback also receives the raw response after
	 * caching, whether or not the code was OK.
	 */
	public void fetchCategoriesThen(BaseExcutor.StringResultCallback callback) {
		String url = ApiUrls.buildDefaultUrl(ApiUrls.selectAllConversationCategoryPhp);
		CategoryNotifyCallBack callBack = new CategoryNotifyCallBack(this, false, callback);
		http.get(url, callBack);

	}

	/**
	 * Returns an empty list when no cache exists, the file is empty, or the cached reply's code is
	 * not OK. Otherwise it returns the info array parsed as ConversationCategory.
	 */
	public List<ConversationCategory> loadCachedCategories() {
		List<ConversationCategory> convCategories = new ArrayList<ConversationCategory>();
		String catesJson = MediaFileUtils.readJsonFile(MediaFileUtils
				.md5("EXTRA_CON_CATE"));
		if (!TextUtils.isEmpty(catesJson)) {
			ApiResponse response = new ApiResponse(catesJson);
			if (response.isCodeOk()) {
				CollectionUtils
						.addAll(convCategories, JSON.parseArray(
								response.getInfo(), ConversationCategory.class));
			}
		}
		return convCategories;
	}

	/**
	 * Parses info1 from the same cached reply as loadCachedCategories. In the same cases it
	 * returns an empty list.
	 */
	public List<GroupSearchKeyword> loadCachedKeywords() {
		List<GroupSearchKeyword> keywords = new ArrayList<GroupSearchKeyword>();
		String catesJson = MediaFileUtils.readJsonFile(MediaFileUtils
				.md5("EXTRA_CON_CATE"));
		if (!TextUtils.isEmpty(catesJson)) {
			ApiResponse response = new ApiResponse(catesJson);
			if (response.isCodeOk()) {
				CollectionUtils.addAll(keywords, JSON.parseArray(response.getInfo1(),
						GroupSearchKeyword.class));
				// The index is built only over a successfully parsed list, never on the empty
				// fallback.
				GroupSearchKeyword.buildIndex(keywords);
			}
		}
		return keywords;
	}

}
