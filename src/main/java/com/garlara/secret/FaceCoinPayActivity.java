/*
 * Diamond balance screen listing category-0 commodities, reloaded through DiamondPayDataCallback
 * on every resume. The action-bar text opens an FAQ, purchase opens the charge screen, and draw
 * cash submits the selected index. When purchase is started for a result, a returned "payIndex"
 * picks a commodity from the list, which is then exchanged through BuyResultCallback.
 */
package com.garlara.secret;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.framework.base.BaseActivity;
import com.garlara.secret.adapter.DiamondCommodityAdapter;
import com.garlara.secret.entity.DiamondCommodity;
import com.garlara.secret.executor.FaceCoinExecutor;
import com.garlara.secret.module.pay.PayUtils;
import com.garlara.view.DiamondExchangeDialog;

import java.util.ArrayList;
import java.util.List;

public class FaceCoinPayActivity extends BaseActivity {
	private View rootView;
	TextView balanceText;
	private TextView cashButton;
	private TextView purchaseButton;
	private ListView commodityList;
	List<DiamondCommodity> commodities = new ArrayList<>();
	DiamondCommodityAdapter adapter;
	private Activity thisActivity;
	FaceCoinExecutor dataExecutor;
	int selectedIndex = -1;
	/**
	 * Taken from the "isAutoExchange" extra; decides whether the charge screen is started for a
	 * result.
	 */
	private boolean autoExchange;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.face_coin_pay_layout);
		// Views are bound before initView, setListener and initData run, since all three use them.
		bindViews();
		thisActivity = this;
		autoExchange = getIntent().getBooleanExtra("isAutoExchange", false);
		dataExecutor = new FaceCoinExecutor(thisActivity);
		initView();
		setListener();
		initData();
	}

	@Override
	public void initView() {
		super.initView();
		addActionBarText("商城", "常见问题");
	}

	@Override
	public void initData() {
		super.initData();
		adapter = new DiamondCommodityAdapter(thisActivity,
				commodities, 1);
		commodityList.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloaded on every resume, so the list is refreshed after returning from the charge
		// screen.
		dataExecutor.loadCommoditiesByCategory(0,
				new DiamondPayDataCallback(this));
	}

	@Override
	public void setListener() {
		super.setListener();
		setListeners(purchaseButton, cashButton);
		commodityList.setOnItemClickListener(new DiamondItemClickListener(this));
	}

	final void showExchangeDialog(final DiamondCommodity commodity) {
		DiamondExchangeDialog.Builder builder = new DiamondExchangeDialog.Builder(
				thisActivity);
		builder.setPrice(commodity.getCommodityPrice());
		// The confirm listener keeps the tapped commodity, so confirming acts on that commodity.
		builder.setPositiveButton(new BuyConfirmListener(this, commodity));
		builder.create().show();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.text_button:
			PayUtils.openLuckyMoneyFaq(thisActivity);
			break;
		case R.id.tv_purchase:
			// Started for a result only in auto-exchange mode, so onActivityResult can read the
			// chosen "payIndex".
			if (autoExchange) {
				startActivityForResult(new Intent(thisActivity,
						FaceCoinChargeHomeActivity.class), 0);
			} else {
				startActivity(FaceCoinChargeHomeActivity.class);
			}
			break;
		case R.id.tv_draw_cash:
			// Index -1 means nothing is selected, so nothing happens; index 0 shows a toast and
			// sends no request; any other index is sent as a string with type 2.
			if (selectedIndex != -1) {
				if (selectedIndex == 0) {
					showToastMessage("余额不足");
					return;
				}
				dataExecutor.submitCoinRecord("" + selectedIndex, 2);
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && data != null) {
			int payIndex = data.getIntExtra("payIndex", -1);
			// A missing extra gives -1 and is ignored; any other value is used directly as an
			// index into commodities.
			if (payIndex > -1) {
				DiamondCommodity c = commodities.get(payIndex);
				dataExecutor.exchangeCommodity(c
						.getCommodityId(),
						new BuyResultCallback(
								this));
			}
		}
	}

	private void bindViews() {
		rootView = findViewById(R.id.main);
		balanceText = (TextView) findViewById(R.id.tv_myfacesmoney);
		cashButton = (TextView) findViewById(R.id.tv_draw_cash);
		purchaseButton = (TextView) findViewById(R.id.tv_purchase);
		commodityList = (ListView) findViewById(R.id.lv);
	}
}
