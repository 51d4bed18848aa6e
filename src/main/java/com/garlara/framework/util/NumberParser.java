package com.garlara.framework.util;

public class NumberParser {
}
