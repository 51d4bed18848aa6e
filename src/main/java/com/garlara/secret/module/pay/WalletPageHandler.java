/*
 * Handles one page of wallet data for MyWalletActivity and writes the results straight into its
 * fields. Each reply updates the balance text, enables withdrawing only for a positive balance,
 * and merges the log rows. A page-1 reply replaces the list; any other reply counts only if its
 * page is still the activity's next page, so a stale pull-up reply is ignored.
 */
package com.garlara.secret.module.pay;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.WalletLog;
import com.garlara.secret.util.HttpHandler;

import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

class WalletPageHandler extends HttpHandler {
    final MyWalletActivity activity;
    final int pageType;

    WalletPageHandler(MyWalletActivity myWalletActivity, int requestCode) {
        super();
        activity = myWalletActivity;
        pageType = requestCode;
    }

    @Override public void onSuccessResult(ApiResponse response, String message) {
        super.onSuccessResult(response, message);
        // A page-1 reply always applies. Another page applies only if pageIndex has not moved
        // since the request, e.g. a reply for page 2 is dropped once pageIndex is already 3.
        if (pageType == 1 || pageType == activity.pageIndex) {
            activity.show(activity.mainView);
            // 设置Main的值
            try {
                JSONObject jsonObject = new JSONObject(response.getInfo());
                // If the info cannot be parsed, the exception is caught and totalMoney keeps its
                // earlier value.
                activity.totalMoney = (float) jsonObject.optDouble("totalMoney");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Shows two decimals, e.g. 12.5 is shown as "12.50".
            String text = String.format(Locale.getDefault(), "%.2f", activity.totalMoney);
            activity.moneyView.setText(text);
            if (activity.totalMoney > 0) {
                activity.withdrawButton.setEnabled(true);
            } else {
                activity.withdrawButton.setEnabled(false);
            }
            List<WalletLog> records = response.parseInfo2List(WalletLog.class);
            if (pageType == 1) {
                activity.walletLogs.clear();
                // A reload starts over: the list is emptied and paging restarts at 1, so the first
                // non-empty reply moves pageIndex to 2.
                activity.pageIndex = 1;
            }

            if (!records.isEmpty()) {
                activity.walletLogs.addAll(records);
                // An empty page leaves pageIndex unchanged, so the next pull-up asks for the same
                // page again.
                activity.pageIndex = activity.pageIndex + 1;
            }
            // A later page refreshes the list only when it added rows, e.g. page 3 with records
            // moves pageIndex to 4 and 4 > 3 triggers the refresh.
            if (pageType == 1 || activity.pageIndex > pageType)
                activity.adapter.notifyDataSetChanged();
        }
    }

    @Override public void onReLogin() {
        super.onReLogin();
        // After the user logs in again, the same page is requested again.
        activity.loadPage(pageType);
    }

    @Override public void onComplete() {
        super.onComplete();
        // Stops the pull-to-refresh indicator when the request finishes.
        activity.refreshView.onRefreshComplete();
    }
}
