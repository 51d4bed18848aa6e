/*
 * Appends a loaded page of items to the list of the tab that the refresh listener serves. Each
 * item gets topic type 2 when it has a video URL and 1 otherwise. On an ok reply the listener's
 * tabType counter goes up and is stored as the grid's tag. The refresh indicator stops on every
 * reply.
 */
package com.garlara.secret.fragment;

import android.text.TextUtils;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Secret;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class PhotoWallMineListCallback implements BaseExcutor.ResultCallback<String> {

	final PhotoWallMineFragment.PhotoWallRefreshListener fragment; 

	PhotoWallMineListCallback(PhotoWallMineFragment.PhotoWallRefreshListener photoWallRefreshListener) {
		fragment = photoWallRefreshListener;
	}

	@Override
		public void onResult(String result) {
			ApiResponse resp = new ApiResponse(result);
			if (resp.isCodeOk()) {
				List<Secret> secrets = resp.parseInfoList(Secret.class);
				if (fragment.fragment.isNotEmptyList(secrets)) {
					for (Secret secret : secrets) {
						if (!TextUtils.isEmpty(secret.getVideoUrl())) {
							secret.setTopicType(2);
						} else {
							secret.setTopicType(1);
						}
					}
					// The key is the tab index as a string, for example tab 2 gives "2", and a
					// list must already exist under it.
					List<Secret> ori = fragment.fragment.secretsByTab.get(fragment.tabIndex+"");
					ori.addAll(secrets);
				}
				// This also runs when the page came back empty.
				fragment.tabType ++;
				fragment.gridView.setTag(fragment.tabType);
				fragment.adapter.notifyDataSetChanged();
			}
			fragment.gridView.onRefreshComplete();
			
		}
	}
