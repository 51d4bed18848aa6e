/*
 * Appends the next page of received props. Each reply first stops the refresh indicator. On an ok
 * reply startPage goes up by one.
 */
package com.garlara.secret.fragment;

import com.garlara.framework.base.IlunFragment;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.MyProps;

import java.util.List;

class PropsReceiveListCallback extends IlunFragment.UCallBack {
	final PropsReceiveFragment fragment;

	PropsReceiveListCallback(PropsReceiveFragment propsReceiveFragment, boolean b) {
		propsReceiveFragment.super(b);
		fragment = propsReceiveFragment;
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
			fragment.startPage++;
			List<MyProps> list = resp.parseInfoList(MyProps.class);
			// Items are appended and the adapter notified only when the page held at least one
			// item, while the page counter has already moved on.
			if (list.size() > 0) {
				fragment.props.addAll(list);
				fragment.adapter.notifyDataSetChanged();
			}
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
