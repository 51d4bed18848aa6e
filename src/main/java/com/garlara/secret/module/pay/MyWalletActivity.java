/*
 * Shows the wallet balance in a list header with the paged wallet log below it, and opens the
 * withdraw screen. loadPage asks for 20 records per page, and its WalletPageHandler writes the
 * balance, the log rows and pageIndex back into this activity's package-visible fields. Pull-down
 * asks for page 1 and pull-up for the current pageIndex. A successful withdraw reloads page 1 so
 * the balance is fresh. onCreate binds the views in initListAndHeader before setListener and
 * initView use them.
 */
package com.garlara.secret.module.pay;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.BaseActivity;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.entity.WalletLog;
import com.garlara.secret.module.pay.wallet.WalletLogAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyWalletActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {
    /**
     * Request code that lets onActivityResult pick out the result of the withdraw screen.
     */
    private static final int REQUEST_WITHDRAW = 1000;

    PullToRefreshListView refreshView;
    TextView moneyView;
    TextView withdrawButton;

    View mainView;
    List<WalletLog> walletLogs;
    WalletLogAdapter adapter;

    /**
     * Balance last parsed by WalletPageHandler. It is handed to WithdrawActivity as the most that
     * can be withdrawn.
     */
    float totalMoney;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        initListAndHeader();
        setListener();
        initView();
    }

    @Override public void setListener() {
        setListeners(withdrawButton);
        refreshView.setOnRefreshListener(this);
    }

    @Override public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        loadPage(1);
    }

    @Override public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // pageIndex is the next page to fetch. WalletPageHandler moves it forward only when a page
        // brings records, so pulling up after an empty page asks for the same page again.
        loadPage(pageIndex);
    }

    @Override public void initView() {
        // Prefetches the withdraw notice with no callback, only to fill the PayUtils cache so
        // WithdrawActivity can show it without a request. onDestroy clears that cache.
        PayUtils.fetchNotice(PayUtils.NOTICE_WITHDRAW_GUID, null);
        // The list and adapter are created before the first loadPage, because the handler adds
        // rows to walletLogs and notifies this adapter.
        walletLogs = new ArrayList<>();
        adapter = new WalletLogAdapter(this, walletLogs);
        refreshView.setAdapter(adapter);
        addActionBarText("活动费用", "常见问题");
        loadPage(1);
    }

    @Override public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.text_button:
                PayUtils.openFaq(activity);
                break;
            case R.id.tv_button:
                Intent i = new Intent(activity, WithdrawActivity.class);
                i.putExtra(WithdrawActivity.KEY_MONEY, totalMoney);
                // The request code ties the result to this launch; onActivityResult reloads only
                // for REQUEST_WITHDRAW with RESULT_OK.
                startActivityForResult(i, REQUEST_WITHDRAW);
                break;
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_WITHDRAW) {
            loadPage(1);
        }
    }

    /**
     * The parameter is the page number, despite its name. The handler gets the same value so it
     * can tell a first-page reload from a later page.
     */
    void loadPage(int requestCode) {
        HttpRequestBuilder.newUserBuilder()
                .addParam("page", requestCode)
                .addParam("pageSize", 20)
                .executePost(ApiUrls.getMyMoney, new WalletPageHandler(this, requestCode));
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        PayUtils.clearCache();
    }

    private ViewStub viewStub;

    private void initListAndHeader() {
        viewStub = (ViewStub) findViewById(R.id.view_stub);
        refreshView = (PullToRefreshListView) findViewById(R.id.refresh_view);
        ListView v = refreshView.getRefreshableView();


        View header = inflate(R.layout.activity_my_wallet_header);
        mainView = header.findViewById(R.id.main);
        moneyView = (TextView) header.findViewById(R.id.tv_money);
        withdrawButton = (TextView) header.findViewById(R.id.tv_button);
        // The balance header is a list header, so it scrolls with the log rows and stays in place
        // when the list is refreshed.
        v.addHeaderView(header);
    }
}
