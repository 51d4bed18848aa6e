/*
 * Shows the gifts the user has received as a pull-to-refresh list backed by the gifts list and a
 * GiftAdapter in mode 0. Pulling down, and every onResume, reloads from page 1 through
 * toastNetworkErrorIfAdded. Pulling up calls toastNetworkError, which requests the page after
 * startPage. Both send a GET with type 0, and the callbacks receive this fragment. A tapped row
 * opens the gift record detail.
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

public class GiftReceivedFragment extends IlunFragment implements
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

        rootView = inflater.inflate(R.layout.frgment_giftreceived, null);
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
        adapter.setMode(0);
        refreshableListView.setAdapter(adapter);
        emptyLayout.setDataView(listView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, not only on first display.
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
        // Positions are shifted by one: position 1 reads gifts[0] and position 5 reads gifts[4].
        MyGift gift = gifts.get(position - 1);
        if (gift != null) {
            Navigator.openGiftRecordDetail(activity, gift.getCommodityId(),
                    gift, 0);
        }
    }


    @Override
    public void toastNetworkErrorIfAdded() {
        super.toastNetworkErrorIfAdded();
        RequestParams params = new RequestParams();
        // Resetting startPage to 1 makes the next load-more request ask for page 2.
        startPage = 1;
        params.put("page", startPage);
        params.put("pageSize", pageSize);
        params.put("type", 0);
        String url = ApiUrls.getUserShowUrl(ApiUrls.getCommodityOrder,
                params.toQuery());
        finalHttp.get(url, new GiftReceivedRefreshCallBack(this, true));
    }

    @Override
    public void toastNetworkError() {
        super.toastNetworkError();
        RequestParams params = new RequestParams();
        // Asks for the page after startPage without changing startPage here; with startPage 1 this
        // requests page 2.
        params.put("page", startPage + 1);
        params.put("pageSize", pageSize);
        params.put("type", 0);
        String url = ApiUrls.getUserShowUrl(ApiUrls.getCommodityOrder,
                params.toQuery());
        finalHttp.get(url, new GiftReceivedLoadMoreCallBack(this, true));
    }

    /**
     * Pulling down reloads from page 1; pulling up, below, fetches the next page.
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
