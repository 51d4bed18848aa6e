/*
 * Scrolls the search activity's user list back to its first row; it is posted after new visit logs
 * load.
 */
package com.garlara.secret.seek;

class ScrollToTopRunnable implements Runnable {
	final SearchVisitLogCallBack callBack;

	ScrollToTopRunnable(SearchVisitLogCallBack searchVisitLogCallBack) {
		callBack = searchVisitLogCallBack;
	}

	@Override
	public void run() {
		callBack.searchActivity.userListView.setSelection(0);
	}
}
