/*
 * Loads further exchange-log pages for a FacesMoneyExchangeLogActivity when the list is pulled up:
 * it builds page and pageSize parameters from the activity's pageIndex and PAGE_SIZE, adds them to
 * the getMiancoinsOrder URL and issues a GET whose reply goes to ExchangeLogLoadMoreCallBack.
 */
package com.garlara.secret;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.garlara.framework.base.RequestParams;
import com.garlara.secret.api.ApiUrls;

class FacesMoneyExchangeLogRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>{

	final FacesMoneyExchangeLogActivity activity;

	FacesMoneyExchangeLogRefreshListener(FacesMoneyExchangeLogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		RequestParams requestParams = new RequestParams();
		// pageIndex is only read here; this listener never changes it.
		requestParams.put("page", activity.pageIndex);
		requestParams.put("pageSize", activity.PAGE_SIZE);
		
		String url = ApiUrls.buildUrlWithParams(ApiUrls.getMiancoinsOrder, requestParams.build());
		
		activity.httpClient.get(url, new ExchangeLogLoadMoreCallBack(this, false));
	}
}
