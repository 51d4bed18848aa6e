/*
 * Shows who visited the user's profile in a pull-to-refresh grid. Visit statistics are loaded
 * through StatisticsExecutor with type "4", in pages of 20. Each request gets its own callback
 * object, one kind for the first page and another for the pull gesture, and visitLogs is the list
 * handed to the adapter.
 */
package com.garlara.secret;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.adapter.VisitProfileLogAdapter;
import com.garlara.secret.entity.VisitProfileLog;
import com.garlara.secret.executor.StatisticsExecutor;
import com.garlara.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class VisitprofileActivity extends IlunActivity implements
		PullToRefreshBase.OnRefreshListener<GridView> {
	private Activity activity;

	@ViewInject(id = R.id.refreshGridView)
	PullToRefreshGridView refreshGridView;
	@ViewInject(id = R.id.tv_dailyNum)
	TextView dailyNumView;
	@ViewInject(id = R.id.tv_totalNum)
	TextView totalNumView;
	@ViewInject(id = R.id.ll_container)
	private LinearLayout container;
	GridView gridView;
	VisitProfileLogAdapter visitAdapter;
	@ViewInject(id=R.id.empty)
    EmptyLayout emptyLayout;
	List<VisitProfileLog> visitLogs = new ArrayList<VisitProfileLog>();
	private Handler handler = new VisitRefreshHandler(this);
	private StatisticsExecutor visitExecutor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.visitprofile_layout);
		activity=this;
		initAndActionBar();
		// The executor is created in onCreate, and onResume runs after onCreate, so the
		// refreshData call from onResume finds it set.
		visitExecutor=new StatisticsExecutor(activity);
	}

	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle("谁看过我");
		gridView=refreshGridView.getRefreshableView();
	}

	@Override
	public void initData() {
		super.initData();
		visitAdapter=new VisitProfileLogAdapter(activity, visitLogs);
		gridView.setAdapter(visitAdapter);

	}

	@Override
	public void setListener() {
		super.setListener();
		refreshGridView.setOnRefreshListener(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Loading happens only while the list is empty, so returning to this screen after the list
		// has filled sends no new request.
		if(visitLogs.size()==0){
			refreshData();
		}

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}
	@Override
	public void refreshData() {
		super.refreshData();
		// A refresh restarts at page 1.
		pageIndex=1;
		visitExecutor.loadStatistics("4",pageIndex, 20, new VisitProfileFirstPageCallback(this));

	}
	@Override
	public void onRefresh(PullToRefreshBase<GridView> refreshView) {
		// The handler gets a message 2000 ms later however the request ends; the request uses the
		// current pageIndex, which this method does not advance.
		this.handler.sendEmptyMessageDelayed(0, 2000);
		visitExecutor.loadStatistics("4",pageIndex, 20, new VisitProfileNextPageCallback(this));
	}

}
