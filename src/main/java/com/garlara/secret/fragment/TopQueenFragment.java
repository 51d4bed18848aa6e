/*
 * Shows a popularity ranking of CoupleRankTop rows for the conversation cid, fetched over HTTP
 * with sex=0. The request, built from cid, the current user id and sex, is sent on every resume
 * and on both pull directions, and TopQueenCallBack handles the response; nothing is paged. cid is
 * set through setCid or restored from the saved bundle, so it must be set before the fragment
 * first resumes.
 */
package com.garlara.secret.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.base.RequestParams;
import com.garlara.secret.R;
import com.garlara.secret.adapter.CoupleRankTopAdapter;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.CoupleRankTop;
import com.garlara.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

@SuppressLint("ValidFragment")
public class TopQueenFragment extends IlunFragment implements
		PullToRefreshBase.OnRefreshListener2<ListView> {
	private View rootView;
	private Activity activity;
	@ViewInject(id = R.id.refresh_view)
	PullToRefreshListView refreshView;
	@ViewInject(id = R.id.empty)
	EmptyLayout emptyLayout;
	CoupleRankTopAdapter adapter;
	private ListView listView;
	private long cid;
	List<CoupleRankTop> ranks = new ArrayList<CoupleRankTop>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		if (savedInstanceState != null) {
			// Falls back to the current cid, so a missing key keeps any value given through
			// setCid.
			cid = savedInstanceState.getLong("cid", cid);
		}
		rootView = inflater.inflate(R.layout.props_top_queen, container, false);
		activity = getActivity();
		FinalActivity.initInjectedView(this, rootView);
		initAll();
		return rootView;
	}

	@Override
	public void setListener2() {
		super.setListener2();
		listView = refreshView.getRefreshableView();
		// The empty layout is tied to the whole refresh view rather than the inner list.
		emptyLayout.setDataView(refreshView);
	}

	public void setCid(long cid) {
		this.cid = cid;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps cid across recreation so later requests target the same conversation.
		outState.putLong("cid", cid);
	}

	@Override
	public void initParams() {
		super.initParams();
		adapter = new CoupleRankTopAdapter(activity, ranks);
		listView.setAdapter(adapter);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Fetches again on each resume.
		toastNetworkErrorIfAdded();
	}

	@Override
	public void toastNetworkErrorIfAdded() {
		super.toastNetworkErrorIfAdded();
		RequestParams params = new RequestParams();
		params.put("cid", cid);
		params.put("userId", UserSession.getCurrentUserId());
		params.put("sex", 0);
		String url = ApiUrls.buildUrlWithParams(ApiUrls.getPopularityPeoplePhp, params.getParams());
		// TopQueenCallBack gets this fragment and the true flag and deals with the response.
		finalHttp.get(url, new TopQueenCallBack(this, true));
	}

	@Override
	public void getData() {
		super.getData();
		refreshView.setOnRefreshListener(this);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		toastNetworkErrorIfAdded();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pulling up repeats the full request, so the list is reloaded rather than extended.
		toastNetworkErrorIfAdded();
	}

}
