/*
 * Build-time switches: enviroment chooses which server address Client.getHostAaddress returns and
 * defaults to the live environment, and isDev reports whether it is set to the development one.
 */
package com.garlara.secret.util;

public class Config {

    public static int enviroment = Config.ENVIROMENT_LINE;

    public static final int ENVIROMENT_DEV = 101;            // 开发环境
    public static final int ENVIROMENT_PRE = 102;            // 预发环境
    public static final int ENVIROMENT_LINE = 103;           // 线上环境
    public static final int ENVIROMENT_DEBUG = 104;          // 抓包环境

    public static final int authority = 0;

    public static boolean isTestVersion = false;             // 是否是测试版本（false为非测试版本，true为测试版本）
    public static boolean isFirstPublish = false;            // 是否首发
    
    public static boolean isDev() {
        return enviroment == ENVIROMENT_DEV;
    }
}
