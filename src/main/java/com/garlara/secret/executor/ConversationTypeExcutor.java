/*
 * Caches the conversation category response on disk and reads it back. update and load fetch the
 * category data; when the response is correct, they save the raw text under a file named by the
 * MD5 of a fixed key. load also hands the raw text to its callback on any successful HTTP reply.
 * getDatas and getRecommendWords parse that cached file, so they return empty lists until a fetch
 * has been saved.
 */
package com.garlara.secret.executor;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.garlara.framework.util.CUtils;
import com.garlara.secret.entity.ConversationCategory;
import com.garlara.secret.entity.GroupSearchKeyword;
import com.garlara.secret.util.ApiConstans;
import com.garlara.secret.util.FileUtils;
import com.garlara.secret.util.HttpData;

import java.util.ArrayList;
import java.util.List;

public class ConversationTypeExcutor extends ContextExcuter {
	public ConversationTypeExcutor(Context context) {
		super(context);
	}

	public void update() {
		String url = ApiConstans
				.getUrl(ApiConstans.GET_CONVERSATION_CATEGORY);
		fh.get(url, new UCallBack(false) {
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}

			public void onSuccess(String t) {
				super.onSuccess(t);
				HttpData data = new HttpData(t);
				if (data.isCorrect()) {
					// Saves the whole response rather than its data part, so readers rebuild an
					// HttpData from it.
					FileUtils.saveData(t, FileUtils.getMD5("EXTRA_CON_CATE"));
				}
			}
		});
	}

	public void load(final BaseExcutor.ActionCallBack callBack) {
		String url = ApiConstans
				.getUrl(ApiConstans.GET_CONVERSATION_CATEGORY);
		fh.get(url, new UCallBack(false) {
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}

			public void onSuccess(String t) {
				super.onSuccess(t);
				HttpData data = new HttpData(t);
				if (data.isCorrect()) {
					FileUtils.saveData(t, FileUtils.getMD5("EXTRA_CON_CATE"));
				}
				// Runs for any successful HTTP reply, correct or not; on network failure the
				// callback is not called.
				if(callBack != null) callBack.onAction(t);
			}
		});
	}

	public List<ConversationCategory> getDatas() {
		List<ConversationCategory> datas = new ArrayList<ConversationCategory>();
		// Reads the cached response that update and load write; empty file content or an incorrect
		// response gives an empty list.
		String json = FileUtils.readFile(FileUtils.getMD5("EXTRA_CON_CATE"));
		if (!TextUtils.isEmpty(json)) {
			HttpData data = new HttpData(json);
			if (data.isCorrect()) {
				CUtils.addAll(datas,
						JSON.parseArray(data.getDataJson(),
								ConversationCategory.class));
			}
		}
		return datas;
	}

	public List<GroupSearchKeyword> getRecommendWords() {
		List<GroupSearchKeyword> datas = new ArrayList<GroupSearchKeyword>();
		String json = FileUtils.readFile(FileUtils.getMD5("EXTRA_CON_CATE"));
		if (!TextUtils.isEmpty(json)) {
			HttpData data = new HttpData(json);
			if (data.isCorrect()) {
				CUtils.addAll(datas,
						JSON.parseArray(data.getDataJson1(),
								GroupSearchKeyword.class));
				GroupSearchKeyword.buildIndex(datas);
			}
		}
		return datas;
	}
}
