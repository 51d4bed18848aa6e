package com.garlara.secret;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garlara.secret.adapter.DashangGridAdapter;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.AlbumDashang;
import com.garlara.secret.executor.BaseExcutor;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.List;

/**
 * First page of a group of users (type "0" to "3") opened for the first time: the group gets its
 * grid as the tab's second child; pulling it up loads the next pages (the grid's tag holds the
 * next page number).
 */
class AlbumDashangLoadCallBack implements BaseExcutor.ResultCallback<String> {
	final AlbumDashangActivity activity;
	final String type;
	final LinearLayout tab;

	AlbumDashangLoadCallBack(AlbumDashangActivity activity, String type, LinearLayout tab) {
		this.activity = activity;
		this.type = type;
		this.tab = tab;
	}

	@Override
	public void onResult(String content) {
		ApiResponse response = new ApiResponse(content);
		if (!response.isCodeOk()) {
			return;
		}
		List<AlbumDashang> users = response.parseInfoList(AlbumDashang.class);
		List<AlbumDashang> data = activity.dataByType.get(type);
		if (activity.isCorrect(users)) {
			data.addAll(users);
		}
		PullToRefreshGridView gridView = new PullToRefreshGridView(activity);
		gridView.getRefreshableView().setNumColumns(4);
		gridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		DashangGridAdapter adapter = new DashangGridAdapter(activity, data);
		gridView.setAdapter(adapter);
		gridView.setTag(2);
		gridView.setOnRefreshListener(activity.new GridRefreshListener(gridView, type, adapter));
		if (tab.getChildAt(1) != null) {
			tab.removeViewAt(1);
		}
		tab.addView(gridView, 1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}
}
