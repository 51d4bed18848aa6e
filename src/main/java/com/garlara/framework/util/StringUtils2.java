package com.garlara.framework.util;

public class StringUtils2 {
}
