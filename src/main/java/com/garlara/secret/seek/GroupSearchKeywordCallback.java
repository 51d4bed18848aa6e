/*
 * Reads keyword suggestions from the info1 JSON array of a successful response, builds their
 * index, adds them to the activity's keywordList and refreshes the keyword adapter. A response
 * whose code is not ok leaves the list untouched.
 */
package com.garlara.secret.seek;

import com.alibaba.fastjson.JSON;
import com.garlara.framework.util.CollectionUtils;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.GroupSearchKeyword;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class GroupSearchKeywordCallback implements BaseExcutor.StringResultCallback {
	final SeekSearchActivity searchActivity;

	GroupSearchKeywordCallback(SeekSearchActivity activity) {
		searchActivity = activity;
	}

	@Override
	public void onStringResult(String s) {
		ApiResponse response = new ApiResponse(s);
		if (response.isCodeOk()) {
			List<GroupSearchKeyword> list = JSON.parseArray(response.getInfo1(),
					GroupSearchKeyword.class);
			GroupSearchKeyword.buildIndex(list);
			// Nothing clears keywordList first, so a second reply adds to what is already there.
			CollectionUtils.addAll(searchActivity.keywordList, list);
			searchActivity.keywordAdapter.refresh();
		}
	}
}
