package com.garlara.framework.util;

public class ImageHelper {
}
