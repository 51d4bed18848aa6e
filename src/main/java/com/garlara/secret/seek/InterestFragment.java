/*
 * Tab listing InterestLen entries for the current user in a pull-to-refresh list, with an empty
 * layout whose button lets the user fill in interests. The whole list comes from one unpaged
 * request, which InterestLenCallBack handles. It is sent from onResume when the list is empty and
 * from every pull-to-refresh. The fragment acts as its own refresh listener.
 */
package com.garlara.secret.seek;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.DateUtils;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.InterestLen;
import com.garlara.view.EmptyLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressLint("ValidFragment")
public class InterestFragment extends IlunFragment implements
		PullToRefreshBase.OnRefreshListener<ListView> {

	PullToRefreshListView refreshView;
	InterestLenAdapter adapter;
	Context context;
	ListView listView;
	EmptyLayout emptyLayout;
	List<InterestLen> interests = new ArrayList<InterestLen>();
	private String formattedDate = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		context = getActivity();
		View rootView = inflateLayoutWithParent(R.layout.seek_interest_fragment,
				container);
		refreshView = (PullToRefreshListView) rootView
				.findViewById(R.id.refresh_view);
		emptyLayout = (EmptyLayout) rootView.findViewById(R.id.empty);
		initAll();
		formattedDate = DateUtils.formatUrlDateTimeStrict(new Date());
		return rootView;
	}

	@Override
	public void setListener2() {
		super.setListener2();
		emptyLayout.setDataView(refreshView);
		// Empty-state button labelled '填写兴趣'; taps go to InterestFragmentClickListener.
		emptyLayout.showButton("填写兴趣", new InterestFragmentClickListener(this));

	}

	@Override
	public void getData() {
		super.getData();
		refreshView.setOnRefreshListener(this);
	}

	@Override
	public void initParams() {
		super.initParams();
		listView = refreshView.getRefreshableView();
		adapter = new InterestLenAdapter(context, interests);
		// The adapter is set on the inner ListView obtained from the refresh view, and it shares
		// the interests list that callbacks fill.
		listView.setAdapter(adapter);
	}

	/**
	 * Sends only the user id, with no page parameter, so each call asks for the full set.
	 */
	private void loadInterests() {
		RequestParams params = new RequestParams();
		params.put("userId", UserSession.getCurrentUserId());
		String url = ApiUrls.buildUrlWithParams(ApiUrls.getUserByInterestLenPhp,
				params.toQueryParams());
		finalHttp.get(url, new InterestLenCallBack(this, false));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Uses the same 'Seek_Interest' event name as InterestActivity, so both screens count
		// together.
		ImageUtils.trackUmengEvent(context, "Seek_Interest");
		if (interests.size() == 0) {
			loadInterests();
		}

	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> arg0) {
		loadInterests();
	}
}
