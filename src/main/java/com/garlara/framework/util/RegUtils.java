package com.garlara.framework.util;

/**
 * 网络状态（另一名称），与 NetworkUtils 相同
 */
public class RegUtils extends NetworkUtils {
}
