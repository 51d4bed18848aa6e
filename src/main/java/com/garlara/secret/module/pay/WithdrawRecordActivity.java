/*
 * Shows the user's withdrawal records in a pull-to-refresh list, 20 per page. loadRecords sends
 * the page number to WithdrawRecordHandler along with the request. onRecordsLoaded then merges the
 * reply into records and moves pageIndex forward. Pull-down reloads from page 1, and pull-up asks
 * for the current pageIndex. The list and adapter must exist before the first loadRecords, which
 * onCreate makes sure of.
 */
package com.garlara.secret.module.pay;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.BaseActivity;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.entity.DrawCashTip;
import com.garlara.secret.adapter.DrawCashAdapter;

import java.util.ArrayList;
import java.util.List;

public class WithdrawRecordActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {
    private ViewStub viewStub;
    private View headerView;
    PullToRefreshListView listView;


    private List<DrawCashTip> records;
    private DrawCashAdapter adapter;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_record);
        findViews();
        records = new ArrayList<>();
        adapter = new DrawCashAdapter(this, records);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        setActionBarTitle("提现记录");
        // The first load uses the inherited pageIndex value rather than a literal 1.
        loadRecords(pageIndex);
    }

    @Override public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadRecords(1);
    }

    @Override public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // pageIndex is the next page to fetch; it moves forward only when a page returns records.
        loadRecords(pageIndex);
    }

    /**
     * The page number goes out as "page" and also to the handler, so the reply can be merged as a
     * reload or an appended page.
     */
    void loadRecords(int pageType) {
        HttpRequestBuilder.newUserBuilder()
                .addParam("page", pageType)
                .addParam("pageSize", 20)
                .executePost(ApiUrls.getMoneyWithdraw, new WithdrawRecordHandler(this, pageType));
    }

    /**
     * Merges one page of records. A page-1 reply clears the list and restarts paging at 1, so a
     * non-empty reply leaves pageIndex at 2.
     */
    void onRecordsLoaded(ApiResponse response, int pageType) {
        List<DrawCashTip> requestData = response.parseInfoList(DrawCashTip.class);
        if (pageType == 1) {
            records.clear();
            pageIndex = 1;
        }

        // An empty page leaves pageIndex unchanged, so a later pull-up asks for the same page
        // again.
        if (!requestData.isEmpty()){
            records.addAll(requestData);
            pageIndex++;
        }

        // A later page refreshes the list only when rows were added, e.g. loading page 2 with
        // records moves pageIndex to 3, and 3 > 2 triggers the refresh.
        if (pageType == 1 || pageIndex > pageType){
            adapter.notifyDataSetChanged();
        }
    }

    private void findViews() {
        viewStub = (ViewStub) findViewById(R.id.view_stub);
        headerView = findViewById(R.id.v_header);
        listView = (PullToRefreshListView) findViewById(R.id.refresh_view);
    }
}
