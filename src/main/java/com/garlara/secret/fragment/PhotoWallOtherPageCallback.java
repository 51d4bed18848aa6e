/*
 * Fills one category of the photo wall when its items arrive. The category's list in secretsByPage
 * is replaced with the new items, each tagged with topic type 2 when it has a video URL and 1
 * otherwise. A pull-to-refresh grid is then built for the category and added to the given layout.
 * The grid gets an item handler and a refresh listener bound to this position, so later taps and
 * loads reach the right category. Nothing is built when the reply code is not ok or the list is
 * empty.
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

class PhotoWallOtherPageCallback implements BaseExcutor.ResultCallback<String> {

	final PhotoWallOtherFragment fragment;

	final String key;

	final LinearLayout layout;

	final int position;

	PhotoWallOtherPageCallback(PhotoWallOtherFragment photoWallOtherFragment, String key, LinearLayout layout, int position) {
		super();
		this.fragment = photoWallOtherFragment;
		this.key = key;
		this.layout = layout;
		this.position = position;
	}

	@Override
	public void onResult(String result) {
		ApiResponse resp = new ApiResponse(result);
		if (resp.isCodeOk()) {
			List<Secret> secrets = resp.parseInfoList(Secret.class);
			if (fragment.isNotEmptyList(secrets)) {
				for (Secret secret : secrets) {
					if (!TextUtils.isEmpty(secret.getVideoUrl())) {
						secret.setTopicType(2);
					} else {
						secret.setTopicType(1);
					}
				}

				// The list is cleared and refilled rather than replaced, so the key must already
				// be in the map.
				List<Secret> setItem = fragment.secretsByPage.get(key);
				setItem.clear();
				setItem.addAll(secrets);

				// The view is inflated without a parent, so its layout params are set by hand
				// below.
				PullToRefreshGridView gridView = (PullToRefreshGridView)LayoutInflater.from(fragment.activity).inflate(R.layout.photo_wall_child_item, null);
				SecretPhotoAdapter adapter = new SecretPhotoAdapter(fragment.activity, setItem);
				gridView.setAdapter(adapter);

				int col = 3;// 计划显示的列数

				int row = 0;
				// The row count rounds up: 7 items with 3 columns give 3 rows, and 6 items give 2.
				if (setItem.size() > 0) {
					if (setItem.size() % col != 0) {
						row = adapter.getCount() / col + 1;
					} else {
						row = adapter.getCount() / col;
					}
					// 高度
					int hei = fragment.rootView.getHeight() - layout.getHeight() * fragment.secretsByPage.size();
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, hei);
					gridView.setLayoutParams(params);
					gridView.requestLayout();
					gridView.setGravity(Gravity.CENTER);
					gridView.setOnItemClickListener(fragment.new PhotoWallOtherItemHandler(position));
					gridView.setTag(2);
					gridView.setOnRefreshListener(fragment.new PhotoWallOtherRefreshListener(gridView, position, adapter));
					layout.addView(gridView);
				}
			}
		}
	}

}
