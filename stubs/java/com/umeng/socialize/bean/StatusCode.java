/*
 * Stand-in for the Umeng share SDK's status codes (com.umeng.socialize, not served by a registry): what the share,
 * sign-in and profile calls report.
 */
package com.umeng.socialize.bean;

public class StatusCode {

    public static final int ST_CODE_SUCCESSED = 200;
    /** The platform could not be reached: nothing was shared or fetched. */
    public static final int ST_CODE_ERROR = 40000;
}
