package com.garlara.secret.api;

public class DateUtils {
}
