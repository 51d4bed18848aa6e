/*
 * Keeps an in-memory cache of three notice texts and has helpers that open the agreement and FAQ
 * pages. fetchNotice answers from the cache at once when it holds text. Otherwise it posts a
 * request, and NoticeHandler fills the cache through cacheNotice before calling back. The cache
 * lives in static fields until clearCache runs, which MyWalletActivity does in onDestroy.
 */
package com.garlara.secret.module.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.garlara.secret.WebActivity;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.util.HttpCallback;

public class PayUtils {

    /**
     * One cached notice per NOTICE_* type. A null or empty value means the next fetchNotice goes
     * to the server.
     */
    private static String cashNotice, agreementNotice, verifyNotice;

    public static void clearCache() {
        cashNotice = agreementNotice = verifyNotice = null;
    }

    public static void fetchNotice(int noticeType, final HttpCallback callback) {
        final String cache = getCachedNotice(noticeType);
        // An empty cached string counts as missing, so a notice that the server returns empty is
        // fetched again on every call.
        if (!TextUtils.isEmpty(cache)) {
            // With no callback, a cache hit does nothing; the prefetch has already done its work.
            if (callback != null) callback.handleResponse(cache);
        } else {
            // The handler gets the same type so it can store the reply in the matching slot.
            HttpRequestBuilder.newUserBuilder()
                    .addParam("type", noticeType)
                    .executePost(ApiUrls.getActivityNotice, new NoticeHandler(noticeType, callback));
        }
    }

    private static String getCachedNotice(int noticeType) {
        String cache;
        switch (noticeType) {
            case NOTICE_VERIFY_GUID:
                cache = verifyNotice;
                break;
            case NOTICE_AGREEMENT_GUID:
                cache = agreementNotice;
                break;
            case NOTICE_WITHDRAW_GUID:
                cache = cashNotice;
                break;
            default:
                // Unknown types yield an empty string, which sends fetchNotice to the server each
                // time. cacheNotice ignores such types as well, so they are never cached.
                cache = "";
        }
        return cache;
    }

    static void cacheNotice(int type, String message) {
        switch (type) {
            case NOTICE_VERIFY_GUID:
                verifyNotice = message;
                break;
            case NOTICE_AGREEMENT_GUID:
                agreementNotice = message;
                break;
            case NOTICE_WITHDRAW_GUID:
                cashNotice = message;
                break;
        }
    }


    public static void openProtocol(Context c) {
        // WebActivity reads the page address from the "url" extra and the bar title from "title".
        Intent intent = new Intent();
        intent.setClass(c, WebActivity.class);
        intent.putExtra("url", "http://m.host.example/app/moneyprotocol.html");
        intent.putExtra("title", "协议");
        c.startActivity(intent);
    }

    public static void openFaq(Activity c) {
        Intent intent = new Intent();
        intent.setClass(c, WebActivity.class);
        intent.putExtra("url", "http://m.host.example/app/moneyfaq.html");
        intent.putExtra("title", "常见问题");
        c.startActivity(intent);
    }

    public static void openLuckyMoneyFaq(Activity activity){
        // Unlike the two helpers above, this one goes through Navigator.
        Navigator.openWebShared(activity, "http://m.host.example/app/luckymoneyfaq.html", true, " 常见问题");
    }

    public static boolean checkWithdrawAllowed() {
        if (UserSession.isOnlineEnv()) {
        }
        return false;
    }

    /**
     * Notice types. Each one picks a cache slot and is sent as the "type" request parameter.
     */
    static final int NOTICE_VERIFY_GUID = 1;
    static final int NOTICE_AGREEMENT_GUID = 2;
    static final int NOTICE_WITHDRAW_GUID = 3;
}
