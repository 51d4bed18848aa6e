/*
 * Hides the activity's progress indicator once a page finishes or a load error arrives, so the
 * indicator does not stay up after a failed load.
 */
package com.garlara.secret;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class LevelWebViewClient extends WebViewClient {
    final LevelWebActivity activity;

    LevelWebViewClient(LevelWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        // Resource loads go straight to the default handling with no extra work.
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.hideProgress();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.hideProgress();
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
