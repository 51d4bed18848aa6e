/*
 * Scrolls the exchange-log list back to its first row; ExchangeLogRefreshCallBack posts it after
 * replacing the list contents.
 */
package com.garlara.secret;

class ScrollToTopTask implements Runnable {
    final ExchangeLogRefreshCallBack callback;

    ScrollToTopTask(ExchangeLogRefreshCallBack exchangeLogRefreshCallBack) {
        callback = exchangeLogRefreshCallBack;
    }

    @Override
    public void run() {
        callback.activity.listView.setSelection(0);
    }
}
