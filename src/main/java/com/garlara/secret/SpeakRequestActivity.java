/*
 * Lists locally stored speak requests in a pull-to-refresh list and lets the user clear them or
 * answer one. onCreate creates the SpeakRequestDao before the base setup, so initData can load
 * every request into a list that is handed to SpeakRequestAdapter. refreshData reloads that same
 * list from the DAO. submit posts an answer for one request to the server, and showClearDialog
 * asks for confirmation before clearing.
 */
package com.garlara.secret;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.secret.adapter.SpeakRequestAdapter;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.SpeakRequestDao;
import com.garlara.secret.entity.SpeakRequest;
import com.garlara.view.EmptyLayout;

import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 
 ** 请求发言
 * 
 */
public class SpeakRequestActivity extends IlunActivity implements
		AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>{

	Context context;

	@ViewInject(id = R.id.pl_speakRequest)
	PullToRefreshListView listView;
	@ViewInject(id = R.id.empty)
	EmptyLayout emptyLayout;

	/** 软键盘管理类 */
	private InputMethodManager inputMethodManager;
	/** dataListView */
	ListView dataListView;
	/**
	 * Created by actionBar.addText in initView, so setListener must run after initView or the
	 * listener lands on null.
	 */
	private TextView clearButton;

	SpeakRequestAdapter adapter;

	List<SpeakRequest> requests;

	SpeakRequestDao requestManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.speak_request);

		context = this;

		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		requestManager = new SpeakRequestDao(context);

		initAndActionBar();
	}

	public void initView() {
		super.initView();
		actionBar.setTitle(R.string.speak_request);
		clearButton = actionBar.addText("清空");

		// The inner ListView of the pull-to-refresh wrapper; the adapter and divider are set on
		// it, not on the wrapper.
		dataListView = listView.getRefreshableView();
		dataListView.setDividerHeight(2);

		// Gives EmptyLayout the wrapper list that it pairs with when show and hide are called.
		emptyLayout.setDataView(listView);
	}

	@Override
	public void setListener() {
		super.setListener();
		clearButton.setOnClickListener(new SpeakRequestClickListener(this));
	}

	/**
	 * toggleSoftInput flips the keyboard's current state, so this hides the keyboard only when it
	 * is already showing.
	 */
	public void hideImput() {
		inputMethodManager.toggleSoftInput(0,
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * Needs initData to have run first, since it reads requests.size().
	 */
	public void submit(SpeakRequest request, int demandNum) {
		long cid = request.getCid();
		RequestParams params = new RequestParams();
		params.put("userid", UserSession.getCurrentUserId());
		params.put("cid", cid);
		params.put("demandNum", demandNum);

		String url = ApiUrls.buildDefaultUrl(ApiUrls.agreeConversationUserDemandPhp);

		// The initial false is always overwritten: loading is shown only when the list is empty,
		// so size 0 gives true and size 3 gives false.
		boolean showLoading = false;
		if (requests.size() > 0)
			showLoading = false;
		else
			showLoading = true;

		// SpeakRequestCallBack receives the request and demandNum along with the loading flag.
		fh.post(url, params.toEncodedParams(),
				new SpeakRequestCallBack(this, showLoading, request, demandNum));
	}

	protected void showClearDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(R.string.clear_speakrequest_content);

		// The confirm label is on the negative button and runs SpeakRequestClearListener; the
		// cancel label on the positive button runs the no-op listener.
		builder.setNegativeButton(R.string.confirm,
				new SpeakRequestClearListener(this));
		builder.setPositiveButton(R.string.cancel,
				new SpeakRequestNoopClickListener(this));
		builder.create().show();
	}

	@Override
	public void initData() {
		super.initData();

		// This list object is kept for the activity's lifetime; refreshData refills it in place
		// instead of replacing it, then notifies the adapter.
		requests = requestManager.findAll();
		adapter = new SpeakRequestAdapter(context, requests);
		dataListView.setAdapter(adapter);
		if (requests.size() == 0)
			emptyLayout.show();
		else
			emptyLayout.hide();
	}

	public void refreshData() {
		requests.clear();
		requests.addAll(requestManager.findAll());
		adapter.notifyDataSetChanged();

		// Repeats initData's empty check after the reload, so the empty view follows the DAO's
		// current contents.
		if (requests.size() == 0)
			emptyLayout.show();
		else
			emptyLayout.hide();
	}

	protected void onResume() {
		super.onResume();
	}
	

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Ends the refresh state at once and reloads only from the local DAO; no network call is
		// made.
		listView.onRefreshComplete();
		refreshData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {}
}
