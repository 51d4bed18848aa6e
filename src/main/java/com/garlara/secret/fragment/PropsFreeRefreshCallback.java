/*
 * Reloads the free-props list from the top. Each reply stops the refresh indicator. On an ok reply
 * startPage goes up by one, fragment.props is emptied and refilled with the parsed items, and the
 * list returns to row 0.
 */
package com.garlara.secret.fragment;

import com.garlara.framework.base.IlunFragment;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Props;

import java.util.List;

class PropsFreeRefreshCallback extends IlunFragment.UCallBack {
	final PropsFreeFragment fragment;

	PropsFreeRefreshCallback(PropsFreeFragment propsFreeFragment, boolean b) {
		propsFreeFragment.super(b);
		fragment = propsFreeFragment;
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
			List<Props> list = resp.parseInfoList(Props.class);
			// The list is cleared only after an ok reply, so a failed refresh keeps the old rows
			// on screen.
			fragment.props.clear();
			fragment.props.addAll(list);
			fragment.adapter.notifyDataSetChanged();
			fragment.listView.smoothScrollToPosition(0);
			// setSelection jumps straight to the top, so the view lands there even if the smooth
			// scroll is cut short.
			fragment.listView.setSelection(0);
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.garlara.framework.base.IlunFragment.UCallBack#onFailure(java.lang.Throwable, int, java.lang.String)
	 */
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		// A failure only stops the indicator and leaves the rows in place.
		super.onFailure(t, errorNo, strMsg);
		fragment.refreshView.onRefreshComplete();
	}

}
