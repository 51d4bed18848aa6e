/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app, not served by a registry). No payment
 * provider can be reached here, so every payment ends unpaid: pay() answers the provider's
 * "cancelled by the user" result (resultStatus 6001), unless a test has set the next result with
 * setNextResult, which is then answered once.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    /** Result string the provider gives when the user leaves the payment without paying. */
    public static final String RESULT_CANCELLED = "resultStatus={6001};memo={用户中途取消};result={}";

    private static String nextResult;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Lets a test decide the outcome of the next payment, for example "resultStatus={9000};...". */
    public static synchronized void setNextResult(String result) {
        nextResult = result;
    }

    /**
     * Runs a payment for the signed order. Blocks the calling thread like the real task and returns
     * the provider's result string; without a provider this is always the cancelled result.
     */
    public String pay(String orderInfo, boolean showLoading) {
        synchronized (PayTask.class) {
            if (nextResult != null) {
                String result = nextResult;
                nextResult = null;
                return result;
            }
        }
        return RESULT_CANCELLED;
    }
}
