package com.garlara.framework.util;

public class ListUtil {
}
