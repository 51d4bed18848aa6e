/*
 * Hides the progress indicator of FacesMoneyRuleActivity when the page finishes loading or a load
 * error is reported. onLoadResource only defers to the default behavior.
 */
package com.garlara.secret;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class RuleWebViewClient extends WebViewClient {
    final FacesMoneyRuleActivity activity;

    RuleWebViewClient(FacesMoneyRuleActivity facesMoneyRuleActivity) {
        super();
        activity = facesMoneyRuleActivity;
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
        super.onLoadResource(webView, url);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        activity.hideProgress();
    }

    @Override
    public void onReceivedError(WebView webView, int i, String msg, String url) {
        // The indicator is hidden before the default error handling runs.
        activity.hideProgress();
        super.onReceivedError(webView, i, msg, url);
    }
}
