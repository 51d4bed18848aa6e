/*
 * Shows the MyPair records returned by findAllDeleteRequest in a pull-to-refresh list, and shows a
 * tip text in its place when there are none. The list is reloaded synchronously on the calling
 * thread on every resume and on every pull-down; pulling up does nothing. The adapter shares the
 * list field, which refreshData clears and refills in place before calling notifyDataSetChanged.
 */
package com.garlara.secret.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.IlunFragment;
import com.garlara.secret.R;
import com.garlara.secret.adapter.MyPairAdapter;
import com.garlara.secret.entity.MyPair;
import com.garlara.secret.service.MyPairService;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class PairEndFragment extends IlunFragment implements
		PullToRefreshBase.OnRefreshListener2<ListView> {
	private List<MyPair> list = new ArrayList<MyPair>();
	private View viewRoot;
	private Activity context;
	private ListView lv;
	private MyPairService pairService;
	private MyPairAdapter adapter;
	@ViewInject(id = R.id.refresh_view)
	private PullToRefreshListView refresh_view;
	@ViewInject(id = R.id.tv_none_tip)
	private TextView tv_none_tip;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		viewRoot = inflater.inflate(R.layout.receive_props, container, false);
		context = getActivity();
		pairService = new MyPairService(context);
		// The annotated refresh_view and tv_none_tip are bound here, before init.
		FinalActivity.initInjectedView(this, viewRoot);
		init();
		return viewRoot;
	}

	@Override
	public void initView() {
		super.initView();
		lv = refresh_view.getRefreshableView();
	}

	@Override
	public void initData() {
		super.initData();
		adapter = new MyPairAdapter(context, list);
		adapter.setPtype(2);
		lv.setAdapter(adapter);
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshData();
	}

	@Override
	public void setListener() {
		super.setListener();
		refresh_view.setOnRefreshListener(this);
	}

	@Override
	public void refreshData() {
		super.refreshData();
		// The query runs on the calling thread, and its result is used without a null check.
		List<MyPair> myPairs = pairService.findAllDeleteRequest();
		list.clear();
		list.addAll(myPairs);
		adapter.notifyDataSetChanged();
		// An empty result hides the whole list and shows only the tip; any other result shows the
		// list and hides the tip.
		if (myPairs.size() == 0) {
			tv_none_tip.setVisibility(View.VISIBLE);
			refresh_view.setVisibility(View.GONE);
		} else {
			tv_none_tip.setVisibility(View.GONE);
			refresh_view.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The refresh indicator is ended first, because the reload that follows runs synchronously
		// and finishes before this method returns.
		refresh_view.onRefreshComplete();
		refreshData();
	}

	/**
	 * Pulling up does nothing, because refreshData always loads the full set of records at once.
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

	}
}
