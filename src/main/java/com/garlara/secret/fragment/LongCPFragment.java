/*
 * Shows a pull-to-refresh list of couple rank entries for one cid, drawn by CoupleRankAdapter in
 * long-love mode. onCreateView restores the cid, inflates the layout, binds the @ViewInject fields
 * and hands off to initAll. setListener2 must run before initParams, because initParams attaches
 * the adapter to the ListView that setListener2 looks up. Every load, from onResume, a pull down
 * or a pull up, goes through toastNetworkErrorIfAdded. That method sends a GET for the cid and
 * passes the response to LongCPLoadCallback.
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
import com.garlara.secret.adapter.CoupleRankAdapter;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.entity.CoupleRankCP;
import com.garlara.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

@SuppressLint("ValidFragment")
public class LongCPFragment extends IlunFragment implements PullToRefreshBase.OnRefreshListener2<ListView>
{

	private Activity						hostActivity;

	private View							fragmentView;

	@ViewInject(id = R.id.refresh_view)
	PullToRefreshListView					refreshView;

	@ViewInject(id = R.id.empty)
	EmptyLayout								emptyLayout;

	CoupleRankAdapter						rankAdapter;

	private ListView					listView;

	/**
	 * Sent as the cid query parameter. The host sets it with setCid before the view exists, and it
	 * is saved to and restored from the instance state, so a recreated fragment keeps it. It stays
	 * 0 if neither happens.
	 */
	private long	cid;

	List<CoupleRankCP>						rankList					= new ArrayList<CoupleRankCP>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		if (savedInstanceState != null)
		{
			cid = savedInstanceState.getLong("cid", cid);
		}

		fragmentView = inflater.inflate(R.layout.props_long_cp, container, false);

		hostActivity = getActivity();

		// Must follow inflation, because the injected fields are looked up inside fragmentView and
		// initAll then uses them.
		FinalActivity.initInjectedView(this, fragmentView);

		initAll();

		return fragmentView;
	}

	public void setCid(long cid)
	{
		this.cid = cid;
		
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putLong("cid", cid);
	}

	@Override
	public void setListener2()
	{
		super.setListener2();
		listView = refreshView.getRefreshableView();
		emptyLayout.setDataView(refreshView);
		
	}

	@Override
	public void initParams()
	{
		super.initParams();
		rankAdapter = new CoupleRankAdapter(hostActivity, rankList);
		rankAdapter.setLongLoveMode(true);
		listView.setAdapter(rankAdapter);
	}	

	@Override
	public void onResume()
	{
		super.onResume();
		toastNetworkErrorIfAdded();
	}

	@Override
	public void toastNetworkErrorIfAdded()
	{
		super.toastNetworkErrorIfAdded();
		RequestParams param = new RequestParams();
		// No page parameter is sent, so a pull up and a pull down repeat the same request.
		param.put("cid", cid);		
		
		String url = ApiUrls.buildUrlWithParams(ApiUrls.getFavoriteCouplePhp, param.getParams());
		finalHttp.get(url, new LongCPLoadCallback(this, true));
	}

	
	@Override
	public void getData()
	{
		super.getData();
		refreshView.setOnRefreshListener(this);
		
	}


	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
	{		
		toastNetworkErrorIfAdded();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
	{
		toastNetworkErrorIfAdded();
	}

}
