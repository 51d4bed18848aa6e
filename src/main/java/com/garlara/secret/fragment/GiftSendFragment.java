/*
 * Shows the gifts the user has sent as a pull-to-refresh list. It is laid out like
 * GiftReceivedFragment, but uses GiftAdapter mode 1 and its own empty-state text, and sends type 1
 * in every commodity-order request. Pulling down, and every onResume, reloads from page 1 through
 * toastNetworkErrorIfAdded. Pulling up requests the page after startPage through
 * toastNetworkError. A tapped row opens the gift record detail with flag 1.
 */
package com.garlara.secret.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.base.RequestParams;
import com.garlara.secret.R;
import com.garlara.secret.adapter.GiftAdapter;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.entity.MyGift;
import com.garlara.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public class GiftSendFragment extends IlunFragment implements
        AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView> {

    public View rootView;
    private Activity activity;
    public PullToRefreshListView listView;
    public ListView refreshableListView;
    GiftAdapter adapter;
    List<MyGift> gifts = new ArrayList<MyGift>();

    EmptyLayout emptyLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.frgment_giftsend, null);
        listView = (PullToRefreshListView) rootView
                .findViewById(R.id.refresh_view);
        emptyLayout = (EmptyLayout) rootView.findViewById(R.id.empty);
        refreshableListView = listView.getRefreshableView();
        // ListView.setDividerHeight takes pixels, so this gap is 10 px.
        refreshableListView.setDividerHeight(10);
        activity = getActivity();
        initAll();
        return rootView;

    }

    @Override
    public void initParams() {
        super.initParams();
        adapter = new GiftAdapter(activity, gifts);
        adapter.setMode(1);
        refreshableListView.setAdapter(adapter);
        // Sets the title and hint that EmptyLayout shows when there are no gifts to list.
        emptyLayout.setText("你还没有送出礼物哦", "越主动，缘分越靠近你");
        emptyLayout.setDataView(listView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh page-1 load runs each time the fragment resumes.
        this.toastNetworkErrorIfAdded();
    }

    @Override
    public void getData() {
        super.getData();
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Rows are offset by one: position 1 maps to gifts[0], so the row at position n reads
        // gifts[n - 1].
        MyGift gift = gifts.get(position - 1);
        if (gift != null) {
            Navigator.openGiftRecordDetail(activity, gift.getCommodityId(),
                    gift, 1);
        }
    }


    @Override
    public void toastNetworkErrorIfAdded() {
        super.toastNetworkErrorIfAdded();
        RequestParams params = new RequestParams();
        // startPage goes back to 1 so that a later pull-up asks for page 2.
        startPage = 1;
        params.put("page", startPage);
        params.put("pageSize", pageSize);
        params.put("type", 1);
        String url = ApiUrls.getUserShowUrl(ApiUrls.getCommodityOrder,
                params.toQuery());
        finalHttp.get(url, new GiftSendRefreshCallBack(this, true));
    }

    @Override
    public void toastNetworkError() {
        super.toastNetworkError();
        RequestParams params = new RequestParams();
        // startPage is read here but not advanced; any change to it happens outside this method.
        params.put("page", startPage + 1);
        params.put("pageSize", pageSize);
        params.put("type", 1);
        String url = ApiUrls.getUserShowUrl(ApiUrls.getCommodityOrder,
                params.toQuery());
        finalHttp.get(url, new GiftSendLoadMoreCallBack(this, true));
    }

    /**
     * Pulling down resets to page 1; pulling up, below, appends the next page.
     */
    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        this.toastNetworkErrorIfAdded();
    }

    @Override
    public void onPullUpToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        this.toastNetworkError();
    }
}
