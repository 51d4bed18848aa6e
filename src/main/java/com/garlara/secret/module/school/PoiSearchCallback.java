/*
 * Receives the result of one POI search and remembers the keyword and page it was issued for.
 * Results reach the activity only if the input still shows that keyword and the reply differs from
 * the one last applied. Replies for older text and repeats of the same keyword and page are
 * therefore dropped.
 */
package com.garlara.secret.module.school;

import android.text.TextUtils;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

class PoiSearchCallback implements PoiSearch.OnPoiSearchListener {
    final ActionSearchLocationActivity activity;
    /**
     * 查询关键字.
     */
    final String keyword;
    /**
     * 分页页标.
     */
    final int pageNum;

    PoiSearchCallback(ActionSearchLocationActivity activity, String keyword, int pageNum) {
        this.activity = activity;
        this.keyword = keyword;
        this.pageNum = pageNum;
    }

    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // The refresh indicator stops before any check, so it ends even for replies that are then
        // discarded.
        activity.refreshView.onRefreshComplete();
        boolean validStatus = TextUtils.equals(keyword, activity.keywordInput
                .getText().toString());
        if (!validStatus) {
            return;
        }
        boolean newStatus = TextUtils
                .equals(activity.keyword, keyword)
                && pageNum == activity.pageNum;
        if (newStatus) {
            return;
        }
        // Recording this keyword and page makes a later reply with the same pair hit the return
        // above.
        activity.keyword = keyword;
        activity.pageNum = pageNum;

        activity.handleSearchResult(result, rcode);
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int rcode) {
        // Nothing to do
    }
}
