package com.garlara.framework.util;

public class DataProvider {
}
