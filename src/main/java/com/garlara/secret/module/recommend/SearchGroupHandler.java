/*
 * Handles the reply to one group search: the response is always cached under its keyword, but it
 * is shown only if the input still holds that keyword, so late replies to old keywords never reach
 * the screen. A re-login callback reruns the search under the same check.
 */
package com.garlara.secret.module.recommend;

import android.text.TextUtils;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpHandler;

class SearchGroupHandler extends HttpHandler {

    final SearchGroupActivity activity; // 定义外围类的引用
    final String keyword;

    // 接收外围类的引用,用于调用外围类的方法
    SearchGroupHandler(SearchGroupActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void onSuccessResult(ApiResponse apiData, String message) {
        super.onSuccessResult(apiData, message);
        // The clear happens before the put, so the cache peaks at 16 entries: with 16 stored, the
        // next success empties it and leaves only this keyword.
        if (activity.resultCache.size() > 15) {// 大于了15 缓存就清掉
            activity.resultCache.clear();
        }
        activity.resultCache.put(keyword, apiData);
        // 请求刚刚结束，关键字已经变化了，这次返回结果就不显示了
        if (TextUtils.equals(keyword, activity.keywordInput.getText().toString())) {
            activity.applyResult(keyword, apiData);
        }
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        // 请求刚刚结束，关键字已经变化了，这次返回结果就不显示了
        if (TextUtils.equals(keyword, activity.keywordInput.getText().toString())) {
            activity.searchGroups();
        }
    }
}
