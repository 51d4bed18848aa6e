/*
 * Shows the user's face-coin balance and the list of exchangeable products. Every onResume sends
 * two GET requests through fh: one for the current user's coin count and one for the product list.
 * Each request is answered by a callback that holds this activity. initData binds the list view to
 * an adapter over the exchanges list; item taps go to FacesMoneyExchangeItemClickListener, and the
 * action-bar text button opens the exchange log.
 */
package com.garlara.secret;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.secret.adapter.FacesMoneyExchangeAdapter;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.FacesMoneyExchange;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class FacesMoneyExchangeActivity extends IlunActivity {

	@ViewInject(id = R.id.lv_facesmoney_exchange)
	private ListView listView ;
	
	@ViewInject(id = R.id.tv_myfacesmoney)
	TextView myFacesMoneyText;
	
	@ViewInject(id=R.id.empty)
	LinearLayout emptyLayout;
	private boolean canExchange;
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.faces_money_exchange);
		// Defaults to true when the launching intent does not carry the "couldExchange" flag.
		canExchange=getIntent().getBooleanExtra("couldExchange", true);
		initAndActionBar();
	}

	

	@Override
	protected void onResume() {	
		super.onResume();
		registerScreenReceiver();
		refreshData();
	}

	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle("面币宝");
		TextView textView=actionBar.addTextButton("兑换记录");
		textView.setOnClickListener(new FacesMoneyExchangeLogClickListener(this));
		textView.setTextSize(15);
	}

	@Override
	public void initData() {
		super.initData();	
		facesMoneyExchangeAdapter=new FacesMoneyExchangeAdapter(this, exchanges);
		listView.setAdapter(facesMoneyExchangeAdapter);
	}

	@Override
	public void setListener() {
		super.setListener();
		listView.setOnItemClickListener(new FacesMoneyExchangeItemClickListener(this));
	}

	List<FacesMoneyExchange> exchanges=new ArrayList<FacesMoneyExchange>();
	FacesMoneyExchangeAdapter facesMoneyExchangeAdapter=null;
	/**
	 * Requests the current user's coin count by putting the user id into the query string of the
	 * getCoinsnumPhp URL; FacesMoneyExchangeMyCallBack receives the response.
	 */
	private void registerScreenReceiver() {
		RequestParams params = new RequestParams();
		params.put("userid", UserSession.getCurrentUserId());
		String url = ApiUrls.buildUrlWithParams(ApiUrls.getCoinsnumPhp,
				params.toQueryString());
		fh.get(url, new FacesMoneyExchangeMyCallBack(
				FacesMoneyExchangeActivity.this, false));
	}

	@Override
	public void refreshData() {		
		super.refreshData();		
		// Runs on every resume, so the product list is fetched again each time the screen comes
		// back into view.
		String url = ApiUrls.buildDefaultUrl(ApiUrls.getMiancoinsProductPhp);
		fh.get(url, new FacesMoneyExchangeCallback(
				FacesMoneyExchangeActivity.this, false));		
	}
	
}
