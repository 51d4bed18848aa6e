package com.garlara.framework.fn;

public class ACache {
}
