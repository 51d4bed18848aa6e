package com.garlara.framework.base;

public class UIControllor {
}
