/*
 * Handles the server reply for a page of background categories and feeds it into the fragment's
 * list. Each reply first stops the pull-to-refresh indicator. On an ok reply the items are parsed:
 * type 1 replaces the list and caches the raw reply in a file, and any other type appends and
 * moves the page counter on. The list then scrolls to the first row of the current page.
 */
package com.garlara.secret.fragment;

import com.garlara.framework.base.IlunFragment;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.entity.BackgroudCategory;

import java.util.List;

class BackgroundCategoryCallback extends IlunFragment.UCallBack {
	final BackgroudCategaryFragment fragment;
	final int type;

	BackgroundCategoryCallback(BackgroudCategaryFragment backgroudCategaryFragment, boolean b, int type) {
		backgroudCategaryFragment.super(b);
		fragment = backgroudCategaryFragment;
		this.type = type;
	}

	@Override
	public void onSuccess(Object t) {
		handleSuccess((String) t);
	}

	@Override
	public void handleSuccess(String result) {
		super.handleSuccess(result);
		fragment.refreshView.onRefreshComplete();
		ApiResponse response = new ApiResponse(result);
		if (response.isCodeOk()) {
			List<BackgroudCategory> items = response.parseInfoList(BackgroudCategory.class);
			if (type == 1) {
				fragment.categoryList.clear();
				MediaFileUtils.writeJsonFile(result, MediaFileUtils.md5("CATEGORY_BACKGROUD"));
			} else {
				// The page counter moves on only when the reply held at least one item, so an
				// empty page leaves it where it was.
				if (null != items && items.size() > 0) {
					fragment.page++;
				}
			}
			fragment.categoryList.addAll(items);
			fragment.adapter.notifyDataSetChanged();
			
			// For example, page 3 with pageSize 20 gives position 40.
			fragment.scrollPosition = (fragment.page - 1) * fragment.pageSize;
			fragment.listView.smoothScrollToPosition(fragment.scrollPosition);
			fragment.listView.setSelection(fragment.scrollPosition);
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		// A failure only stops the refresh indicator and leaves the list and page counter
		// unchanged.
		fragment.refreshView.onRefreshComplete();
	}
}
