/*
 * Appends a loaded page of items to the category list that the refresh listener serves. Each item
 * gets topic type 2 when it has a video URL and 1 otherwise. On an ok reply the listener's type
 * counter goes up and is stored as the grid's tag. The refresh indicator stops on every reply.
 */
package com.garlara.secret.fragment;

import android.text.TextUtils;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Secret;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class PhotoWallOtherListCallback implements BaseExcutor.ResultCallback<String> {

	final PhotoWallOtherFragment.PhotoWallOtherRefreshListener listener;
	
	PhotoWallOtherListCallback(PhotoWallOtherFragment.PhotoWallOtherRefreshListener photoWallOtherRefreshListener) {
		listener = photoWallOtherRefreshListener;
	}

	@Override
	public void onResult(String result) {
			ApiResponse resp = new ApiResponse(result);
			if (resp.isCodeOk()) {
				List<Secret> secrets = resp.parseInfoList(Secret.class);
				if (listener.fragment.isNotEmptyList(secrets)) {
					for (Secret secret : secrets) {
						if (!TextUtils.isEmpty(secret.getVideoUrl())) {
							secret.setTopicType(2);
						} else {
							secret.setTopicType(1);
						}
					}
					// The key is the listener's index as a string, for example index 1 gives "1",
					// and a list must already exist under it.
					List<Secret> ori = listener.fragment.secretsByPage.get(listener.index+"");
					ori.addAll(secrets);
				}
				// This also runs when the page came back empty.
				listener.type ++;
				listener.picGridView.setTag(listener.type);
				listener.gridAdapter.notifyDataSetChanged();
			}
			listener.picGridView.onRefreshComplete();
		}
	}
