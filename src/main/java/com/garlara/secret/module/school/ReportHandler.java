/*
 * Completes a report request from the detail screen. On success it dismisses the dialog the report
 * came from, when one is given, and shows a report-succeeded toast. The dialog and report type are
 * kept so that a re-login can call report again with the same arguments.
 */
package com.garlara.secret.module.school;

import android.content.DialogInterface;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpHandler;

class ReportHandler extends HttpHandler {

    final ActionDetailActivity activity;
    final DialogInterface dialog;
    final int reportType;

    ReportHandler(ActionDetailActivity activity, DialogInterface dialog, int reportType) {
        this.activity = activity;
        this.dialog = dialog;
        this.reportType = reportType;
    }

    @Override
    public void onSuccessResult(ApiResponse sr, String message) {
        super.onSuccessResult(sr, message);
        if (dialog != null) dialog.dismiss();
        activity.showToastMessage("举报成功");
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        activity.report(dialog, reportType);
    }

}
