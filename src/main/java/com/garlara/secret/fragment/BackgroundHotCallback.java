/*
 * Applies a hot-background list reply to BackgroudHotFragment: a loadType of 1 replaces the list
 * and caches the raw reply on disk, while any other loadType appends and advances page only when
 * items arrived. Success and failure both end the pull-to-refresh.
 */
package com.garlara.secret.fragment;

import com.garlara.framework.base.IlunFragment;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.entity.BackgroudHot;

import java.util.List;

class BackgroundHotCallback extends IlunFragment.UCallBack {

	BackgroundHotCallback(BackgroudHotFragment fragment, boolean isRequestFromUser, int loadType) {
		// UCallBack is an inner class of IlunFragment, so the fragment is supplied as its
		// enclosing instance.
		fragment.super(isRequestFromUser);
		this.fragment = fragment;
		this.loadType = loadType;
	}

	@Override
	public void onSuccess(Object t) {
		handleSuccess((String) t);
	}

	@Override
	public void handleSuccess(String content) {
		super.handleSuccess(content);
		fragment.refreshView.onRefreshComplete();
		ApiResponse api = new ApiResponse(content);
		if (api.isCodeOk()) {
			List<BackgroudHot> items = api.parseInfoList(BackgroudHot.class);
			// 计算刷新条目的位置
			if (loadType == 1) {
				fragment.hotList.clear();
				MediaFileUtils.writeJsonFile(content, MediaFileUtils.md5("HOT_BACKGROUND"));
			} else {
				if (items != null && items.size() > 0) {
					fragment.page++;
				}
			}
			fragment.hotList.addAll(items);
			fragment.adapter.notifyDataSetChanged();
			// The list scrolls to the first row of the latest page: with page 3 and pageSize 20
			// the position is 40.
			fragment.position = (fragment.page - 1) * fragment.pageSize;
			fragment.listView.smoothScrollToPosition(fragment.position);
			fragment.listView.setSelection(fragment.position);
		}
	}

	@Override
	public void onFailure(Throwable error, int statusCode, String errorMsg) {
		super.onFailure(error, statusCode, errorMsg);
		fragment.refreshView.onRefreshComplete();
	}

	private final BackgroudHotFragment fragment;
	private final int loadType;

}
