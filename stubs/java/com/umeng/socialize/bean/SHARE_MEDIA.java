/*
 * Stand-in for the Umeng share SDK's platform list (com.umeng.socialize, not served by a registry).
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA, SMS
}
