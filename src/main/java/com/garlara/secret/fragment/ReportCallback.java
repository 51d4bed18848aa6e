/*
 * Receives the report request's string result and overrides none of the base AjaxCallBack
 * handlers.
 */
package com.garlara.secret.fragment;

import net.tsz.afinal.http.AjaxCallBack;

class ReportCallback extends AjaxCallBack<String> {

    final HotspotCommentReportDialogListener parent;

    ReportCallback(HotspotCommentReportDialogListener parent) {
        this.parent = parent;
    }

}
