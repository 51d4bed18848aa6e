package com.garlara.framework.util;

/**
 * 屏幕尺寸与单位换算（另一名称），与 DisplayUtil 相同
 */
public class DisplayUtils extends DisplayUtil {
}
