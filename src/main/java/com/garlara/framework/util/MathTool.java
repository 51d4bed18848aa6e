package com.garlara.framework.util;

public class MathTool {
}
