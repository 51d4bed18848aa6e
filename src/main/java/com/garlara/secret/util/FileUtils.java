package com.garlara.secret.util;

public class FileUtils {
}
