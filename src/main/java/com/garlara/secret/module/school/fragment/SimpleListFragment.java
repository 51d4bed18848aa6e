/*
 * Base for list screens that share one layout, with a search bar, a clear button, an empty view, a
 * pull-to-refresh list and a bottom button. The view is inflated and bound once, this class is
 * registered as the refresh listener, and loadData runs from onActivityCreated. Subclasses supply
 * loading and may override both refresh callbacks, which do nothing here.
 */
package com.garlara.secret.module.school.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.BaseFragment;
import com.garlara.secret.R;
import com.garlara.view.EmptyLayout;

public abstract class SimpleListFragment extends BaseFragment
		implements PullToRefreshBase.OnRefreshListener2<ListView> {

	protected RelativeLayout					searchBar;
	protected EditText							keywordInput;
	protected ImageView							clearButton;																// 清除当前输入按钮
	protected EmptyLayout						emptyView;																	// 空页面
	protected PullToRefreshListView				refreshListView;
	protected TextView bottomButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The root view is kept, so binding and listener registration happen only on the first
		// call.
		if (rootView == null) {
			rootView = inflateLayout(R.layout.fragment_sch_simple_list);
			bindViews(rootView);

			// Both pull directions report to this fragment.
			refreshListView.setOnRefreshListener(this);
		}

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs each time the activity is created, before any pull has happened.
		loadData();
	}

	/**
	 * Called from onActivityCreated; views are already bound by then.
	 */
	protected abstract void loadData();

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// do nothing, to be overriden.
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// do nothing, to be overriden.
	}

	private void bindViews(View parent) {
		searchBar = (RelativeLayout) parent.findViewById(R.id.rl_search);
		keywordInput = (EditText) parent.findViewById(R.id.et_keyword);
		clearButton = (ImageView) parent.findViewById(R.id.iv_clear);
		emptyView = (EmptyLayout) parent.findViewById(R.id.empty);
		refreshListView = (PullToRefreshListView) parent.findViewById(R.id.refresh_view);
		bottomButton = (TextView) parent.findViewById(R.id.tv_bottom_button);
	}
}
