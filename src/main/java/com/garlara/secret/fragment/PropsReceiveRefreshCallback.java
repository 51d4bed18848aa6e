/*
 * Reloads the received-props list and switches between the list and an empty-state layout. On an
 * ok reply startPage goes up by one, the rows are replaced with the parsed items and the list
 * returns to the top.
 */
package com.garlara.secret.fragment;

import android.view.View;

import com.garlara.framework.base.IlunFragment;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.MyProps;

import java.util.List;

class PropsReceiveRefreshCallback extends IlunFragment.UCallBack {
	final PropsReceiveFragment fragment;

	PropsReceiveRefreshCallback(PropsReceiveFragment propsReceiveFragment, boolean b) {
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
			fragment.props.clear();
			fragment.props.addAll(list);
			fragment.adapter.notifyDataSetChanged();
			fragment.listView.smoothScrollToPosition(0);
			fragment.listView.setSelection(0);
			// An empty reply hides the refresh view and shows the empty layout. A reply with items
			// does the reverse, so either state can be restored on a later refresh.
			if (list.size() == 0) {
				fragment.refreshView.setVisibility(View.GONE);
				fragment.emptyLayout.show();
			} else {
				fragment.refreshView.setVisibility(View.VISIBLE);
				fragment.emptyLayout.hide();
			}
		} else {
			// Here the empty layout shows, but the old rows and the refresh view's visibility are
			// left as they were.
			fragment.emptyLayout.show();
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.garlara.framework.base.IlunFragment.UCallBack#onFailure(java.lang.Throwable, int, java.lang.String)
	 */
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		// A failure only stops the indicator and does not show the empty layout.
		super.onFailure(t, errorNo, strMsg);
		fragment.refreshView.onRefreshComplete();
	}

}
