/*
 * Appends the next page of photos for a PhotoGridRefreshListener. Accepted items get topic type 2
 * when they have a video URL and 1 otherwise. They are appended to the activity's secrets, the
 * page index advances, and the listener's adapter is notified. A non-OK code shows a no-more-data
 * toast.
 */
package com.garlara.secret;

import android.text.TextUtils;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Secret;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class UserPhotosLoadMoreCallback implements BaseExcutor.ResultCallback<String> {
    final CRankUserPhotosActivity.PhotoGridRefreshListener owner;

    UserPhotosLoadMoreCallback(CRankUserPhotosActivity.PhotoGridRefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String message) {
        ApiResponse response = new ApiResponse(message);
        if (response.isCodeOk()) {
            List<Secret> list = response.parseInfoList(Secret.class);
            if (owner.activity.isCorrect(list)) {
                for (Secret secret : list) {
                    if (!TextUtils.isEmpty(secret.getVideoUrl())) {
                        secret.setTopicType(2);
                    } else {
                        secret.setTopicType(1);
                    }
                }
                owner.activity.secrets.addAll(list);
                owner.activity.pageIndex++;
                owner.adapter.notifyDataSetChanged();
            }
        } else {
            owner.activity.showToast("无更多数据");
        }
        // Reached on every result, OK or not, so the grid's refresh indicator stops in each case.
        owner.gridView.onRefreshComplete();
    }
}
