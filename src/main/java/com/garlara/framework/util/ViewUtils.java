package com.garlara.framework.util;

public class ViewUtils {
}
