/*
 * Lists the MorningCall items of one type, chosen by the "ittype" extra, in a pull-to-refresh
 * list. onCreate reads the extras, initView takes the list from the injected refreshView and sets
 * the title for the type, and initData attaches a MorningCallAdapter that carries cid and childId.
 * onResume calls refreshData whenever the list is still empty.
 */
package com.garlara.secret;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.secret.adapter.MorningCallAdapter;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.entity.MorningCall;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class MorningcallActivity extends IlunActivity{
	
	@ViewInject(id = R.id.refresh_view)private PullToRefreshListView refreshView ;
	/**
	 * Value of "ittype", with a default of 0. Type 0 makes refreshData close the screen, and types
	 * 1, 2 and 5 get their own titles.
	 */
	private int type;
	List<MorningCall> morningCalls = new ArrayList<MorningCall>();
	ListView listView;

	MorningCallAdapter adapter;
	Activity activity ;
	private long cid;
	private long childId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.backgroud_fragment);
		 type= getIntent().getIntExtra("ittype", 0);
		 cid = getIntent().getLongExtra("cid", 0);
		 childId = getIntent().getLongExtra("childId", 0);
		 activity = MorningcallActivity.this;
		initAndActionBar();
	}

	@Override
	public void initView() {
		super.initView();
		listView = refreshView.getRefreshableView();
		// Types other than 1, 2 and 5 keep the action bar's existing title.
		switch (type) {
		case 1:actionBar.setTitle("morning call");break;
		case 2:actionBar.setTitle("say goodnight");break;
		case 5:actionBar.setTitle("\u5c0f\u60c5\u8bdd");break;
		}
	}

	@Override
	public void initData() {
		super.initData();
		adapter  = new MorningCallAdapter(activity, morningCalls,cid,childId);
		listView.setAdapter(adapter);
	}

	@Override
	public void setListener() {
		super.setListener();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetches only while the list is empty, so coming back after items have loaded does not
		// request them again.
		if(morningCalls.size()==0){
			refreshData();
		}
	}
	@Override
	public void refreshData() {
		super.refreshData();
		// A missing ittype (0) shows a toast and closes the screen instead of sending a request.
		if(type == 0){
		   showToast("\u65e0\u6570\u636e");
		   finish();
		}else{
	       RequestParams params = new RequestParams();
		   params.put("page", 1);
		   params.put("ittype", type);
	       params.put("pageSize", PAGE_SIZE);
	       // Always asks for page 1, with page, ittype and pageSize passed as query parameters;
	       // the response goes to MorningCallLoadCallBack.
	       String url = ApiUrls.buildUrlWithParams(ApiUrls.MORNING_CALL_LIST,params.getUrlParams());
	       fh.get(url, new MorningCallLoadCallBack(this, true));
		}
	}
}
