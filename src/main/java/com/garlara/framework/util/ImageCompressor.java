package com.garlara.framework.util;

public class ImageCompressor {
}
