package com.garlara.framework.image;

public class DiskCache {
}
