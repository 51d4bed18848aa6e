/*
 * Builds the first page of a user's photo wall for CRankUserPhotosActivity. On an OK code, when
 * isCorrect accepts the parsed Secret list, each item gets a topic type, the page index advances
 * and the list replaces the activity's secrets. A new pull-to-refresh grid is then inflated and
 * bound to an adapter over those secrets. When there are any, the grid fills its parent, is
 * centered, gets item-click and refresh listeners from the activity, and is added to the main
 * layout.
 */
package com.garlara.secret;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.garlara.secret.adapter.SecretPhotoAdapter;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Secret;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class UserPhotosCallback implements BaseExcutor.ResultCallback<String> {
    final CRankUserPhotosActivity activity;

    UserPhotosCallback(CRankUserPhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String message) {
        ApiResponse response = new ApiResponse(message);
        if (response.isCodeOk()) {
            List<Secret> list = response.parseInfoList(Secret.class);
            if (activity.isCorrect(list)) {
                for (Secret secret : list) {
                    // A non-empty video URL sets topic type 2; a null or empty one sets 1.
                    if (!TextUtils.isEmpty(secret.getVideoUrl())) {
                        secret.setTopicType(2);
                    } else {
                        secret.setTopicType(1);
                    }
                }
                activity.pageIndex++;
                activity.secrets.clear();
                activity.secrets.addAll(list);
                // The grid is inflated with a null parent, so its layout params are set explicitly
                // below.
                PullToRefreshGridView gridView = (PullToRefreshGridView) LayoutInflater.from(activity.activity).inflate(R.layout.photo_wall_child_item, null);
                SecretPhotoAdapter adapter = new SecretPhotoAdapter(activity.activity, activity.secrets);
                gridView.setAdapter(adapter);
                // The grid and adapter are created even when secrets is empty, but the grid is
                // only wired up and added to the layout when it has items.
                if (activity.secrets.size() > 0) {
                    gridView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    gridView.requestLayout();
                    gridView.setGravity(Gravity.CENTER);
                    gridView.setOnItemClickListener(activity.new PhotoItemClickListener());
                    gridView.setOnRefreshListener(activity.new PhotoGridRefreshListener(gridView, adapter));
                    activity.mainLayout.addView(gridView);
                }
            }
        }
    }
}
