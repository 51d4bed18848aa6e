/*
 * Appends the next page of props for the exchange list. Each reply first stops the refresh
 * indicator. On an ok reply startPage goes up by one, the parsed items are appended and the
 * adapter is notified.
 */
package com.garlara.secret.fragment;

import com.garlara.framework.base.IlunFragment;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Props;

import java.util.List;

class PropsConvertListCallback extends IlunFragment.UCallBack {
	final PropsConvertFragment fragment;

	PropsConvertListCallback(PropsConvertFragment propsConvertFragment, boolean b) {
		propsConvertFragment.super(b);
		fragment = propsConvertFragment;
	}

	@Override
	public void onSuccess(Object t) {
		handleSuccess((String) t);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.garlara.framework.base.IlunFragment.UCallBack#handleSuccess(java.lang.String)
	 */
	@Override
	public void handleSuccess(String result) {
		super.handleSuccess(result);
		fragment.refreshView.onRefreshComplete();
		ApiResponse resp = new ApiResponse(result);
		if (resp.isCodeOk()) {
			// The page goes up even when the reply held no items.
			fragment.startPage++;
			List<Props> list = resp.parseInfoList(Props.class);
			fragment.props.addAll(list);
			fragment.adapter.notifyDataSetChanged();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.garlara.framework.base.IlunFragment.UCallBack#onFailure(java.lang.Throwable, int, java.lang.String)
	 */
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		// A failure only stops the indicator, and startPage and the list stay as they were.
		super.onFailure(t, errorNo, strMsg);
		fragment.refreshView.onRefreshComplete();
	}

}
