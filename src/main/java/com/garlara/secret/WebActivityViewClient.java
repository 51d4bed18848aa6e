/*
 * Controls WebActivity's page loads. A URL ending in apk, in any letter case, is opened with an
 * ACTION_VIEW intent and reported as handled. Every other URL goes to the default WebViewClient
 * behavior. Both page finish and load errors hide the activity's progress indicator.
 */
package com.garlara.secret;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

// Opens apk links with the system viewer and hides the progress when loading ends
 class WebActivityViewClient extends WebViewClient
{

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String url)
    {
        // The test is on the bare suffix apk with no dot, so a URL ending in /downloadapk also
        // matches.
        if (url != null && url.toLowerCase().endsWith("apk"))
        {
            try
            {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                activity.startActivity(intent);
                return true;
            }
            catch (Exception e)
            {
                // If parsing or starting the intent throws, the trace is printed and the URL falls
                // through to the default handling.
                e.printStackTrace();
            }
        }
        return super.shouldOverrideUrlLoading(webview, url);
    }

    @Override
    public void onLoadResource(WebView webview, String url)
    {
        super.onLoadResource(webview, url);
    }

    @Override
    public void onPageFinished(WebView webview, String url)
    {
        activity.hideProgress();
    }

    @Override
    public void onReceivedError(WebView webview, int errorCode, String description, String failingUrl)
    {
        activity.hideProgress();
        // hideProgress runs before the base call, so the indicator hides for every reported error.
        super.onReceivedError(webview, errorCode, description, failingUrl);
    }

    final WebActivity activity;

    WebActivityViewClient( WebActivity webactivity)
    {
        super();
        activity = webactivity;
    }
}
