package com.garlara.secret.api;

public class FileNameUtils {
}
