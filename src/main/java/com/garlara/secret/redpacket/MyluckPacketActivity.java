/*
 * Shows the user's own lucky packet screen: a header with packet count, money, a cash button and
 * an earn button, followed by a paged list of MyLuckymoneyLog records. Each resume requests the
 * account info and the first page, and pulling the list requests the next page with the current
 * pageIndex. The action bar adds a common-questions button, and the cash button submits the loaded
 * luckymoney total through FaceCoinExecutor.
 */
package com.garlara.secret.redpacket;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.secret.InviteRedpacketActivity;
import com.garlara.secret.R;
import com.garlara.secret.adapter.LuckyMoneyRecordAdapter;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Luckymoney;
import com.garlara.secret.entity.MyLuckymoneyLog;
import com.garlara.secret.executor.FaceCoinExecutor;
import com.garlara.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class MyluckPacketActivity extends IlunActivity {
	private static final String STATUS_PENDING = "0";
	private static final String STATUS_DONE = "1";
	@ViewInject(id = R.id.lv_record)
	PullToRefreshListView refreshListView;
	private ListView recordListView;
	private View headView;
	EmptyLayout emptyLayout;
	private TextView questionView;
	TextView numPacketView,moneyView;
	private View cashButton;
	private View earnButton;
	private View detailTitleView;

	List<MyLuckymoneyLog> records = new ArrayList<MyLuckymoneyLog>();
	/**
	 * The cash button needs this value; its click does nothing while the field is null.
	 */
	Luckymoney luckymoney;
	private Context context;
	LuckyMoneyRecordAdapter recordAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.lucky_packet_mine);
		context = this;
		initAndActionBar();
	}
	
	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle("我的红包");
		questionView = actionBar.addTextButton((CharSequence) "常见问题");
		questionView.setTextSize(14);
		questionView.setOnClickListener(this);
		recordListView = refreshListView.getRefreshableView();
		recordListView.setDividerHeight(1);
		headView = inflate(R.layout.lucky_packet_mine_head);
		
		numPacketView = (TextView) headView.findViewById(R.id.tv_num_packet);
		moneyView = (TextView) headView.findViewById(R.id.tv_money);
		cashButton = headView.findViewById(R.id.text_cash);
		earnButton = headView.findViewById(R.id.tv_earn);
		detailTitleView=  headView.findViewById(R.id.v_detail_title);
		emptyLayout = (EmptyLayout) headView.findViewById(R.id.empty);
		// The detail title view is handed to the empty layout as its data view.
		emptyLayout.setDataView(detailTitleView);
		
		recordListView.addHeaderView(headView);
	}

	
	@Override
	public void setListener() {
		super.setListener();
		// Pulling the list loads the next page rather than reloading the first.
		refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				loadNextPage();
			}
		});
		cashButton.setOnClickListener(this);
		earnButton.setOnClickListener(this);
	}
	
	@Override
	public void initData() {
		super.initData();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		refreshData();
	}
	
	@Override
	public void refreshData() {
		// This calls loadNetworkConnected on the base class instead of super.refreshData.
		super.loadNetworkConnected();
		loadLuckyMoneyInfo();
		// A new adapter is built on each refresh, but over the same records list object.
		recordAdapter = new LuckyMoneyRecordAdapter(context, records);
		recordListView.setAdapter(recordAdapter);
		loadFirstPage();
	}
	
	/**
	 * Sends the loaded total money with a type argument of 1 when the total is non-null. It
	 * dereferences luckymoney, so callers check that field first, as onClick does.
	 */
	private void registerScreenReceiver() {
		if (this.luckymoney.getTotalMoney() != null) {
			new FaceCoinExecutor(this).submitCoinRecord(this.luckymoney.getTotalMoney(), 1);
		}
	}

	private void loadLuckyMoneyInfo() {
		RequestParams params = new RequestParams();
		params.put("userId", UserSession.getCurrentUserId());
		String urlPhp = ApiUrls.buildUrlWithParams(ApiUrls.getUserLuckymoneyPhp, params.build());
		httpClient.get(urlPhp, new MyLuckPacketInfoCallback(this));
	}

	private void loadFirstPage() {
		RequestParams params = new RequestParams();
		// Resetting to 1 makes every refresh start from the first page; loadNextPage sends
		// whatever value pageIndex holds at that time.
		pageIndex = 1;
		params.put("userId", UserSession.getCurrentUserId());
		params.put("page", pageIndex);
		params.put("pageSize", PAGE_SIZE);
		String urlPhp = ApiUrls.buildUrlWithParams(ApiUrls.getUserLuckymoneyLogPhp, params.build());
		httpClient.get(urlPhp, new MyLuckPacketListCallback(this));
	}

	final void loadNextPage() {
		RequestParams params = new RequestParams();
		params.put("userId", UserSession.getCurrentUserId());
		params.put("page", pageIndex);
		params.put("pageSize", PAGE_SIZE);
		String urlPhp = ApiUrls.buildUrlWithParams(ApiUrls.getUserLuckymoneyLogPhp, params.build());
		httpClient.get(urlPhp, new MyLuckPacketMoreCallback(this));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// v_back closes the screen, text_button opens the question URL resource, text_cash submits
		// the balance once the info is loaded, and tv_earn opens InviteRedpacketActivity.
		case R.id.v_back:
			finish();
			break;
		case R.id.text_button:
			String url = getString(R.string.luckymoney_question_url);
			Navigator.openWebShared(context, url,true, " 常见问题");
			break;
		case R.id.text_cash:
			if (luckymoney!=null) {
				registerScreenReceiver();
			}
			break;
		case R.id.tv_earn:
			Navigator.openActivity(context, InviteRedpacketActivity.class);
			break;
		default:
			break;
		}
	}
	

}
