/*
 * Builds one tab's photo grid from a server reply. Secrets are tagged as video or photo, stored
 * under the tab key in the fragment's map, and shown in a newly inflated pull-to-refresh grid
 * sized from the root view's height. The grid gets item-click and refresh listeners for its tab
 * position and is added to the given container. Non-OK or empty replies add nothing.
 */
package com.garlara.secret.fragment;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.garlara.secret.R;
import com.garlara.secret.adapter.SecretPhotoAdapter;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Secret;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class PhotoWallMineLoadCallback implements BaseExcutor.ResultCallback<String> {

    final PhotoWallMineFragment fragment;
    /**
     * key picks the tab's list in secretsByTab, container receives the new grid, and position is
     * passed to the grid's listeners.
     */
    final String key;
    final LinearLayout container;
    final int position;

    PhotoWallMineLoadCallback(PhotoWallMineFragment fragment, String key, LinearLayout container, int position) {
        this.fragment = fragment;
        this.key = key;
        this.container = container;
        this.position = position;
    }

    @Override
    public void onResult(String stringOfPojo) {
        ApiResponse payload = new ApiResponse(stringOfPojo);
        if (payload.isCodeOk()) {
            List<Secret> secrets = payload.parseInfoList(Secret.class);
            if (fragment.isNotEmptyList(secrets)) {
                for (Secret secret : secrets) {
                    // A secret with a video URL gets topic type 2; a null or empty URL gives type
                    // 1.
                    if (!TextUtils.isEmpty(secret.getVideoUrl())) {
                        secret.setTopicType(2);
                    } else {
                        secret.setTopicType(1);
                    }
                }
                // The tab's list is expected to exist under key; it is cleared and refilled in
                // place.
                List<Secret> tabSecrets = fragment.secretsByTab.get(key);
                tabSecrets.clear();
                tabSecrets.addAll(secrets);
                // Inflated with a null parent, so the layout params come from the explicit
                // LayoutParams set below.
                PullToRefreshGridView gridview = (PullToRefreshGridView) LayoutInflater.from(fragment.activity)
                        .inflate(R.layout.photo_wall_child_item, null);
                SecretPhotoAdapter adapter = new SecretPhotoAdapter(fragment.activity, tabSecrets);
                gridview.setAdapter(adapter);
                // rows is the ceiling of the item count over 3, e.g. 7 items give 2 plus 1, so 3
                // rows, and 6 items give 2.
                int rows;
                if (tabSecrets.size() > 0) {
                    if (tabSecrets.size() % 3 == 0) {
                        rows = (adapter.getCount() / 3);
                    } else {
                        rows = (adapter.getCount() / 3) + 1;
                    }
                    // Height left after subtracting one container height per entry in
                    // secretsByTab, e.g. a 1200 px root with 3 entries and a 100 px container
                    // gives 900.
                    int allTabHeight = fragment.rootView.getHeight()
                            - (container.getHeight() * fragment.secretsByTab.size());
                    gridview.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            allTabHeight));
                    gridview.requestLayout();
                    gridview.setGravity(Gravity.CENTER);
                    // Both listeners are inner classes of the fragment, so they hold the fragment
                    // along with this tab's position.
                    gridview.setOnItemClickListener(fragment.new PhotoWallItemClickListener(position));
                    gridview.setTag(2);
                    gridview.setOnRefreshListener(fragment.new PhotoWallRefreshListener(gridview, position, adapter));
                    container.addView(gridview);
                }
            }
        }
    }

}
