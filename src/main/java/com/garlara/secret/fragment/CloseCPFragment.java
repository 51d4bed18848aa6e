/*
 * Shows a pull-to-refresh list of couple ranking entries for one cid, fetched over HTTP. The cid
 * comes from setCid, survives recreation through the saved instance state, and is sent as the cid
 * query parameter. toastNetworkErrorIfAdded builds the request and passes the response to
 * CloseCPRankCallBack. It runs on every onResume and on both pull directions. setListener2 must
 * run before initParams, because the adapter is attached to the ListView that setListener2 takes
 * from the refresh view.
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
public class CloseCPFragment extends IlunFragment implements
        PullToRefreshBase.OnRefreshListener2<ListView> {
    private View rootView;
    @ViewInject(id = R.id.refresh_view)
    PullToRefreshListView refreshView;
    private ListView listView;
    CoupleRankAdapter adapter;
    @ViewInject(id = R.id.empty)
    EmptyLayout emptyLayout;
    List<CoupleRankCP> couples = new ArrayList<CoupleRankCP>();
    private Activity activity;
    /**
     * Stays 0 unless setCid is called or a saved state supplies a value.
     */
    private long cid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (savedInstanceState != null) {
            // If the bundle lacks the key, the current in-memory cid is kept.
            cid = savedInstanceState.getLong("cid", cid);
        }
        rootView = inflater.inflate(R.layout.props_close_cp, container, false);
        // The activity is captured here because initParams uses it to build the adapter.
        activity = getActivity();
        FinalActivity.initInjectedView(this, rootView);

        initAll();
        return rootView;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("cid", cid);
    }

    @Override
    public void setListener2() {
        super.setListener2();
        listView = refreshView.getRefreshableView();
        emptyLayout.setDataView(refreshView);
    }

    @Override
    public void initParams() {
        super.initParams();
        adapter = new CoupleRankAdapter(activity, couples);
        // listView is null until setListener2 assigns it from the refresh view.
        listView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        toastNetworkErrorIfAdded();
    }

    @Override
    public void toastNetworkErrorIfAdded() {
        super.toastNetworkErrorIfAdded();
        RequestParams params = new RequestParams();
        params.put("cid", Long.valueOf(cid));
        String url = ApiUrls.buildUrlWithParams(ApiUrls.getCloseCouplePhp, params.getParams());
        // Each call requests the whole ranking again, since no page parameter is sent.
        finalHttp.get(url, new CloseCPRankCallBack(this, true));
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
    public void onPullUpToRefresh(PullToRefreshBase<ListView> arg0) {
        // Pulling up reloads the same full list rather than loading another page.
        toastNetworkErrorIfAdded();
    }

}
