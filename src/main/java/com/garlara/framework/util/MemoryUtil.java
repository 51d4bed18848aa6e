package com.garlara.framework.util;

public class MemoryUtil {
}
