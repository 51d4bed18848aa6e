package com.garlara.framework.util;

public class BitmapUtils2 {
}
