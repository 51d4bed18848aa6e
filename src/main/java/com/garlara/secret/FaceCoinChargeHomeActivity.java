package com.garlara.secret;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.adapter.DiamondCommodityAdapter;
import com.garlara.secret.entity.DiamondCommodity;
import com.garlara.secret.entity.GiftOrder;
import com.garlara.secret.executor.FaceCoinExecutor;
import com.garlara.secret.pay.GiftPayHelper;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * Diamond store screen: it loads commodity category LOAD_COMMODITIES into a list once in initData,
 * sends item taps to CommodityClickListener, and lets payOrder start a payment whose outcome goes
 * to PayResultHandler. An action-bar text button opens the purchase-record screen.
 */
public class FaceCoinChargeHomeActivity extends IlunActivity {
	/**
	 * Category id passed to loadCommoditiesByCategory for this list.
	 */
	private static final int LOAD_COMMODITIES = 1;
	@ViewInject(id = R.id.lv_commodity)
	private ListView commodityList;
	Activity activity;
	FaceCoinExecutor dataExecutor;
	DiamondCommodityAdapter adapter;
	List<DiamondCommodity> commodities = new ArrayList<>();
	/**
	 * -1 means no commodity is selected.
	 */
	int selectedIndex = -1;
	private Handler handler = new PayResultHandler(this);
	private static final int LOAD_RECORDS = 2;
	private TextView recordsButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.face_coin_charge_home_layout);
		activity = this;
		dataExecutor = new FaceCoinExecutor(this);
		initAndActionBar();
	}

	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle("购买钻石");
		recordsButton = actionBar.addTextButton("购买记录");
		recordsButton.setTextSize(14f);
	}

	@Override
	public void initData() {
		super.initData();
		adapter = new DiamondCommodityAdapter(activity, commodities, 0);
		commodityList.setAdapter(adapter);
		// Commodities load only once at init, not again on resume.
		dataExecutor.loadCommoditiesByCategory(LOAD_COMMODITIES,
				new CommodityListCallback(this));
	}

	@Override
	public void setListener() {
		super.setListener();
		recordsButton.setOnClickListener(this);
		commodityList.setOnItemClickListener(new CommodityClickListener(this));
	}

	final void payOrder(final GiftOrder order) {
		// Only the order's sign goes to the payment helper, together with the handler that
		// receives the result.
		GiftPayHelper.create(activity, handler).pay(order.getSign());
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Matches the action-bar text button added in initView, whose clicks reach this method
		// through setListener.
		case R.id.text_button:
			startActivity(FaceCoinChargeDetailActivity.class);
			break;
		}
	}
}
