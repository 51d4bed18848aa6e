/*
 * Lists the current user's props, fetched from getMyPropsPhp with getStatus 0, in a
 * pull-to-refresh list with an empty view. onResume and pull-down call toastNetworkErrorIfAdded,
 * which resets startPage to 1 and gives the reply to PropsReceiveRefreshCallback. Pull-up calls
 * toastNetworkError, which requests the current startPage and gives the reply to
 * PropsReceiveListCallback. The adapter shares a PairAnimController with the fragment, and onPause
 * dismisses everything it shows.
 */
package com.garlara.secret.fragment;

import android.annotation.SuppressLint;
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
import com.garlara.framework.base.RequestParams;
import com.garlara.secret.R;
import com.garlara.secret.adapter.PropsAdapter;
import com.garlara.secret.chat.PairAnimController;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.MyProps;
import com.garlara.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

@SuppressLint("ValidFragment")
public class PropsReceiveFragment extends IlunFragment implements
		PullToRefreshBase.OnRefreshListener2<ListView> {
	private View rootView;
	private Activity activity;

	@ViewInject(id = R.id.refresh_view)
	PullToRefreshListView refreshView;
	@ViewInject(id = R.id.tv_none_tip)
	private TextView emptyTipView;

	ListView listView;
	PropsAdapter adapter;
	/**
	 * Injected with the other annotated views in onCreateView; setListener2 then links it to
	 * refreshView.
	 */
	@ViewInject(id = R.id.empty)
	EmptyLayout emptyLayout;

	private PairAnimController loader;

	List<MyProps> props = new ArrayList<MyProps>();

	public PropsReceiveFragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.receive_props, container, false);
		activity = getActivity();
		FinalActivity.initInjectedView(this, rootView);
		// One controller is created per view and shared with the adapter, so onPause can dismiss
		// anything the rows started.
		loader = new PairAnimController(getActivity());
		initAll();
		return rootView;
	}

	@Override
	public void setListener2() {
		super.setListener2();
		listView = this.refreshView.getRefreshableView();
		// refreshView is registered as the data view that emptyLayout switches against.
		emptyLayout.setDataView(refreshView);
	}

	@Override
	public void initParams() {
		super.initParams();
		adapter = new PropsAdapter(activity, loader, props);
		// Tab type 0 marks the adapter as showing received props; PropsSendFragment uses 1.
		adapter.setTabType(0);
		listView.setAdapter(adapter);
	}

	@Override
	public void onResume() {
		super.onResume();
		toastNetworkErrorIfAdded();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Dismissing on pause keeps the controller's output from staying up after the screen is
		// left.
		loader.dismissAll();
	}

	@Override
	public void getData() {
		super.getData();
		refreshView.setOnRefreshListener(this);
	}

	@Override
	public void toastNetworkErrorIfAdded() {
		super.toastNetworkErrorIfAdded();
		RequestParams params = new RequestParams();
		// startPage returns to 1 before the request is built, so each reload starts over from the
		// first page.
		startPage = 1;
		params.put("userId", UserSession.getCurrentUserId());
		params.put("page", startPage);
		params.put("pageSize", pageSize);
		params.put("getStatus", 0);
		String myPropsPhp = ApiUrls.buildUrlWithParams(ApiUrls.getMyPropsPhp,
				params.build());
		finalHttp.get(myPropsPhp, new PropsReceiveRefreshCallback(this, true));
	}

	@Override
	public void toastNetworkError() {
		super.toastNetworkError();
		// This calls the base-class method directly, not the override above, so it sends no page-1
		// request and leaves startPage unchanged.
		super.toastNetworkErrorIfAdded();
		RequestParams params = new RequestParams();
		params.put("userId", UserSession.getCurrentUserId());
		// The page sent is whatever startPage holds at this moment.
		params.put("page", startPage);
		params.put("pageSize", pageSize);
		params.put("getStatus", 0);
		String myPropsPhp = ApiUrls.buildUrlWithParams(ApiUrls.getMyPropsPhp,
				params.build());
		finalHttp.get(myPropsPhp, new PropsReceiveListCallback(this, true));
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		toastNetworkErrorIfAdded();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		toastNetworkError();
	}
}
