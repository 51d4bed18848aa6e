/*
 * Shows the pair requests held by MyPairService in a pull-to-refresh list, and reloads them on
 * every resume and on pull-down. The fragment keeps one list that is bound to the adapter.
 * refreshData empties that same list, refills it, and then shows either the list or an empty-state
 * tip. initView must run before initData, because the adapter is attached to the ListView that
 * initView takes from the refresh view.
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

public class PairStartFragment extends IlunFragment implements PullToRefreshBase.OnRefreshListener2<ListView> {
	
    private Activity context;

    private View viewRoot = null;
    
    private MyPairService pairService;
    
	@ViewInject(id = R.id.refresh_view)
	private PullToRefreshListView refresh_view;

	@ViewInject(id = R.id.tv_none_tip)
	private TextView tv_none_tip;

	private ListView lv;

	/**
	 * The adapter is built on this list, so it is changed in place and never replaced.
	 */
	private List<MyPair> list = new ArrayList<MyPair>();
	
	private MyPairAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        viewRoot = inflater.inflate(R.layout.receive_props, container, false);
        context = getActivity();
        pairService=new MyPairService(context);
        // Fills the @ViewInject fields from the inflated root, which must happen before anything
        // uses refresh_view or tv_none_tip.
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
        adapter.setPtype(1);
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
        // Reads on the calling thread. With zero requests the list is hidden and the tip is shown;
        // otherwise the reverse.
        final List<MyPair> myPairs = pairService.findAllPairRequest();
        list.clear();
        list.addAll(myPairs);
        adapter.notifyDataSetChanged();
        // Jumps back to the first row after each reload.
        lv.setSelection(0);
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
		// The indicator is ended first. refreshData runs synchronously, so the new rows are
		// already in place when this handler returns.
		refresh_view.onRefreshComplete();
		refreshData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-up loads nothing more. It only ends the indicator so it does not keep spinning.
		refresh_view.onRefreshComplete();
	}

}
