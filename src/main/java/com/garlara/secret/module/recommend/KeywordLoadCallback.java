/*
 * Loads the search keyword list. It parses the response's info1 field as GroupSearchKeyword
 * entries, builds their index, replaces the presenter's keywords and refreshes keywordAdapter.
 */
package com.garlara.secret.module.recommend;

import com.alibaba.fastjson.JSON;
import com.garlara.framework.util.CollectionUtils;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.GroupSearchKeyword;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class KeywordLoadCallback implements BaseExcutor.StringResultCallback {
    final SeekSearchPresenter owner;

    KeywordLoadCallback(SeekSearchPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onStringResult(String result) {
        ApiResponse response = new ApiResponse(result);
        // A response whose code is not ok leaves the existing keywords and adapter untouched.
        if (response.isCodeOk()) {
            List<GroupSearchKeyword> keys = JSON.parseArray(response.getInfo1(), GroupSearchKeyword.class);
            GroupSearchKeyword.buildIndex(keys);
            owner.keywords.clear();
            CollectionUtils.addAll(owner.keywords, keys);
            owner.keywordAdapter.refresh();
        }
    }
}
